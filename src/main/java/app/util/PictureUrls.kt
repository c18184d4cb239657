/*
 * Builds picture URLs for shopping-category models from a base URL, a one-character directory, a
 * pixel-size folder and the file name. Each public function ends in buildPictureUrl: headers go
 * through getCategoryPictureUrl with a fallback to the first child, while children and specials
 * use their own picture file directly. A null picture file yields null rather than a URL.
 */
package app.util

import de.belvevel.lib.api.model.PictureSize
import de.belvevel.lib.api.model.shoppingcategories.model.CategoryBaseItem
import de.belvevel.lib.api.model.shoppingcategories.model.Children
import de.belvevel.lib.api.model.shoppingcategories.model.Header
import de.belvevel.lib.api.model.shoppingcategories.model.Special

/**
 * With includeChildren, a missing or .gif picture is replaced by the first child's picture; the
 * recursive call passes false, so the search goes only one level deep, and having no children
 * yields null.
 */
fun getCategoryPictureUrl(
    categoryItem: CategoryBaseItem,
    basePictureUrl: String,
    pictureSize: PictureSize,
    includeChildren: Boolean,
): String? {
    val pictureFile = categoryItem.pictureFile
    if (includeChildren) {
        if (pictureFile == null || pictureFile.endsWith(".gif")) {
            val child = categoryItem.children.firstOrNull()
            return if (child != null) {
                getCategoryPictureUrl(child, basePictureUrl, pictureSize, false)
            } else {
                null
            }
        }
    }
    return buildPictureUrl(pictureFile, basePictureUrl, pictureSize)
}

fun Children.getChildrenPictureUrl(
    basePictureUrl: String,
    pictureSize: PictureSize,
): String? {
    val pictureFile = this.pictureFile
    return buildPictureUrl(pictureFile, basePictureUrl, pictureSize)
}

fun Header.getHeaderPictureUrl(
    basePictureUrl: String,
    pictureSize: PictureSize,
): String? = getCategoryPictureUrl(this, basePictureUrl, pictureSize, true)

fun Special.getSpecialPictureUrl(
    basePictureUrl: String,
    pictureSize: PictureSize,
): String? {
    val pictureFile = this.pictureFile
    return buildPictureUrl(pictureFile, basePictureUrl, pictureSize)
}

fun buildPictureUrl(
    pictureFile: String?,
    basePictureUrl: String,
    pictureSize: PictureSize,
): String? =
    pictureFile?.let {
        // The directory is the character just before the first dot: "abc7.jpg" at size 200 on base
        // "B/" gives "B/7/200/abc7.jpg". The name needs at least one character before that dot,
        // otherwise substring throws.
        val startIndex = it.indexOf(".") - 1
        val directory = it.substring(startIndex, startIndex + 1)
        val sizeInPixel = pictureSize.sizeInPixel
        "$basePictureUrl$directory/$sizeInPixel/$it"
    }
