/*
 * Wraps the discount banner data that Jackson reads from the JSON "model" key.
 */
package de.belvevel.lib.api.model.contentful

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentfulDiscountBannerResponse(@JsonProperty("model") val model: DiscountModel)
