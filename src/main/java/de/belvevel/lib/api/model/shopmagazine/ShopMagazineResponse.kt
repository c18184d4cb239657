/*
 * Jackson target for the article list reply with its success flag; extra fields are ignored.
 */
package de.belvevel.lib.api.model.shopmagazine

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ShopMagazineResponse(
    val articles: List<Article>,
    val success: Boolean,
)
