/*
 * A special category entry. Unlike Header, it must carry a non-null animalType, which narrows the
 * interface's nullable type. Jackson still skips unknown JSON fields.
 */
package de.belvevel.lib.api.model.shoppingcategories.model

import app.util.getSpecialPictureUrl
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import de.belvevel.lib.api.model.PictureSize

@JsonIgnoreProperties(ignoreUnknown = true)
data class Special(
    override val extId: String,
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
     * Follows the same steps as the other kinds, but the URL comes from the special picture
     * helper, so each kind keeps its own URL rule.
     */
    override fun getImageUrl(basePictureUrl: String, widthPx: Int): String? {
        return getSpecialPictureUrl(basePictureUrl, PictureSize.forSize(widthPx))
    }
}
