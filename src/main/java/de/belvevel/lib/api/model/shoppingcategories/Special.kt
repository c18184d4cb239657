/*
 * Jackson-mapped special category entry with its own type string and nested children and specials.
 * Image URLs come from the special-specific CategoryImageUrls method.
 */
package de.belvevel.lib.api.model.shoppingcategories

import categoryimages.CategoryImageUrls
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import de.belvevel.lib.api.model.PictureSize

@JsonIgnoreProperties(ignoreUnknown = true)
data class Special(
    override val extId: Int,
    override val title: String,
    override val path: String,
    override val animalType: String,
    override val pictureFile: String?,
    override val children: List<Children>,
    override val specials: List<Special>,
    val description: String,
    val level: Int,
    val type: String,
    val whitespaceAfter: Int
) : CategoryBaseItem {
    /**
     * Converts the width to a PictureSize and delegates. The result may still be null.
     */
    override fun getImageUrl(basePictureUrl: String, widthPx: Int): String? =
        CategoryImageUrls.imageUrlForSpecial(this, basePictureUrl, PictureSize.forSize(widthPx))
}
