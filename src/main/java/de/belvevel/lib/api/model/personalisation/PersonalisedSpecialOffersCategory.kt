/*
 * Carries one category entry decoded by kotlinx.serialization; every key is required, and
 * special_category_link fills link.
 */
package de.belvevel.lib.api.model.personalisation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PersonalisedSpecialOffersCategory(
    val extId: String,
    val path: String,
    val level: Int,
    val title: String,
    @SerialName("special_category_link")
    val link: String,
    val selected: Boolean
)
