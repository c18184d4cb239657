/*
 * Holds one slide's image, text, link and tracking fields read from JSON, ignoring unknown
 * properties, and derives from them whether an image exists.
 */
package de.belvevel.lib.api.model.contentful

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AlmeLixSlide(
    val image: String?,
    val defaultSizeImage: String?,
    val imageAltText: String?,
    val inBoxTitle: String?,
    val targetLink: String,
    var analyticsId: String?,
    val appImage: String?,
    val textColor: String?
) {
    /**
     * True when either of the two image URLs is non-empty.
     */
    val hasImage: Boolean = !image.isNullOrEmpty() || !defaultSizeImage.isNullOrEmpty()
    // Falls back to the default-size image when no image is set
    val originalImageUrl: String? = if (!image.isNullOrEmpty()) image else defaultSizeImage
}
