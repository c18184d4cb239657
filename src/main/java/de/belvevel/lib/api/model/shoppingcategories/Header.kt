/*
 * Jackson-mapped category node carrying a nullable animalType and a type string, with children and
 * specials below it. Image URLs are built by the header-specific CategoryImageUrls method.
 */
package de.belvevel.lib.api.model.shoppingcategories

import categoryimages.CategoryImageUrls
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import de.belvevel.lib.api.model.PictureSize

@JsonIgnoreProperties(ignoreUnknown = true)
data class Header(
    override val extId: Int,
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
) : CategoryBaseItem {
    /**
     * The pixel width becomes a PictureSize before delegation. Callers must handle a null URL, for
     * example when no picture is available.
     */
    override fun getImageUrl(basePictureUrl: String, widthPx: Int): String? =
        CategoryImageUrls.imageUrlForHeader(this, basePictureUrl, PictureSize.forSize(widthPx))
}
