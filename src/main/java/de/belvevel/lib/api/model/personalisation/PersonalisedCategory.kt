/*
 * Maps a personalised category from JSON onto CategoryBaseItem as a flat leaf, so it fits code
 * that works on that interface.
 */
package de.belvevel.lib.api.model.personalisation

import app.util.buildPictureUrl
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import de.belvevel.lib.api.model.PictureSize
import de.belvevel.lib.api.model.shoppingcategories.model.CategoryBaseItem

@JsonIgnoreProperties(ignoreUnknown = true)
data class PersonalisedCategory(
    override val extId: String,
    override val title: String,
    override val path: String,
    override val pictureFile: String?,
    val level: Int,
) : CategoryBaseItem {
    /**
     * The pixel width is first mapped to a PictureSize, and the URL is then built from the
     * nullable picture file.
     */
    override fun getImageUrl(basePictureUrl: String, widthPx: Int) =
        buildPictureUrl(pictureFile, basePictureUrl, PictureSize.forSize(widthPx))

    /**
     * These getters always return empty values because a personalised category has no nested
     * items.
     */
    override val children: List<CategoryBaseItem> get() = listOf()

    override val specials: List<CategoryBaseItem> get() = listOf()

    override val animalType: String? get() = null
}
