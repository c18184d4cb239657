/*
 * Jackson-mapped category node that nests further Children and Special entries. Its image URL is
 * built by CategoryImageUrls, using a PictureSize chosen from the requested pixel width.
 */
package de.belvevel.lib.api.model.shoppingcategories

import categoryimages.CategoryImageUrls
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import de.belvevel.lib.api.model.PictureSize

/**
 * Unknown JSON fields are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Children(
    override val extId: Int,
    override val title: String,
    override val path: String,
    override val pictureFile: String?,
    override val children: List<Children>,
    override val specials: List<Special>,
    val description: String,
    val level: Int,
    val whitespaceAfter: Int
) : CategoryBaseItem {
    /**
     * Always null for this type. Being declared in the body, it is left out of equals, hashCode,
     * toString and copy.
     */
    override val animalType: String?
        get() = null

    /**
     * The width is mapped to a PictureSize first. A null result passes straight through.
     */
    override fun getImageUrl(basePictureUrl: String, widthPx: Int): String? =
        CategoryImageUrls.imageUrlForChildren(this, basePictureUrl, PictureSize.forSize(widthPx))
}
