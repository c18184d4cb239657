package de.belvevel.lib.api.model.pdp.detail

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import de.belvevel.lib.api.model.PictureSize

@JsonIgnoreProperties(ignoreUnknown = true)
data class Picture(
    val base: String? = null,
    val youtubeLink: String? = null,
    val full: String? = null,
    val detail: String? = null,
    val review: String? = null
) {

    /**
     * Method that returns the image url for the given pixel size, built from [base] and the
     * matching [PictureSize]; falls back to [full] when there is no base or no positive size
     */
    fun getBestImageFor(pixelSize: Int): String? {

        return if (base.isNullOrEmpty() || pixelSize <= 0) {
            // This may still be null when full is also absent.
            full
        } else {
            val i  = base.indexOf("/")
            val size = PictureSize.forSize(pixelSize)

            // The size segment goes after the first slash, so "img/x.jpg" becomes
            // "img/<sizeInPixel>/x.jpg".
            val part1 = base.substring(0, i)
            val part2 = base.substring(i)
            part1 + "/" + size.sizeInPixel + part2
        }
    }
}
