/*
 * A nested category node below a Header or another Children entry. Its children are again
 * Children, so the tree can nest to any depth. Jackson skips unknown JSON fields.
 */
package de.belvevel.lib.api.model.shoppingcategories.model

import app.util.getChildrenPictureUrl
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import de.belvevel.lib.api.model.PictureSize

@JsonIgnoreProperties(ignoreUnknown = true)
data class Children(
    override val extId: String,
    override val title: String,
    override val path: String,
    override val pictureFile: String?,
    override val children: List<Children>,
    override val specials: List<Special>,
    val description: String,
    val level: Int,
    val whitespaceAfter: Int,
): CategoryBaseItem {
    /**
     * A Children entry never carries an animal type; this getter always returns null.
     */
    override val animalType: String? get() = null
    override fun getImageUrl(basePictureUrl: String, widthPx: Int): String? {
        // Uses the children-specific picture helper.
        return getChildrenPictureUrl(basePictureUrl, PictureSize.forSize(widthPx))
    }
}
