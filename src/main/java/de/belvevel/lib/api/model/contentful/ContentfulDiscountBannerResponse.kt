package de.belvevel.lib.api.model.contentful

import x5.JsonIgnoreProperties
import x5.JsonProperty

/**
 * Only model is mapped from the response; any other fields present are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentfulDiscountBannerResponse(@JsonProperty("model") val model: DiscountModel)
