/*
 * Jackson target for one article; unknown fields are ignored, and readingTime is read from the
 * estimated_reading_time key and may be null.
 */
package de.belvevel.lib.api.model.shopmagazine

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Article(
    val categories: List<Category>,
    val imageUrl2x: String,
    val title: String,
    val url: String,
    @JsonProperty("estimated_reading_time") val readingTime: Float?,
)
