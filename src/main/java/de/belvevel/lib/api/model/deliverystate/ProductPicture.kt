/*
 * Holds the detail and thumbnail image strings of a product, read from JSON, where both are
 * non-null.
 */
package de.belvevel.lib.api.model.deliverystate

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductPicture(
        @JsonProperty("detail") val detail: String,
        @JsonProperty("thumbnail") val thumbnail: String
)
