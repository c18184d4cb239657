/*
 * A top-level category entry read from JSON, with unknown fields ignored by Jackson. It roots a
 * tree of Children plus a separate list of Special entries, and its animal type may be absent.
 */
package de.belvevel.lib.api.model.shoppingcategories.model

import app.util.getHeaderPictureUrl
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import de.belvevel.lib.api.model.PictureSize

@JsonIgnoreProperties(ignoreUnknown = true)
data class Header(
    override val extId: String,
    override val title: String,
    override val path: String,
    override val animalType: String?,
    override val pictureFile: String?,
    override val children: List<Children>,
    override val specials: List<Special>,
    val description: String,
    val level: Int,
    val type: String,
    val whitespaceAfter: Int
): CategoryBaseItem {
    /**
     * Turns the pixel width into a PictureSize with forSize, then lets the header picture helper
     * build the URL from the base URL and that size.
     */
    override fun getImageUrl(basePictureUrl: String, widthPx: Int): String? {
        return getHeaderPictureUrl(basePictureUrl, PictureSize.forSize(widthPx))
    }
}
