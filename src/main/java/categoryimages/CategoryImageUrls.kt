package categoryimages

import app.util.buildPictureUrl
import de.belvevel.lib.api.model.PictureSize
import de.belvevel.lib.api.model.shoppingcategories.Children
import de.belvevel.lib.api.model.shoppingcategories.Header
import de.belvevel.lib.api.model.shoppingcategories.Special

/**
 * Picture URLs of the shop categories, built like app.util's: a header without a picture (or with
 * a .gif) shows its first child's picture.
 */
object CategoryImageUrls {
    fun imageUrlForChildren(item: Children, basePictureUrl: String, pictureSize: PictureSize): String? =
        buildPictureUrl(item.pictureFile, basePictureUrl, pictureSize)

    fun imageUrlForHeader(item: Header, basePictureUrl: String, pictureSize: PictureSize): String? {
        val pictureFile = item.pictureFile
        if (pictureFile == null || pictureFile.endsWith(".gif")) {
            return item.children.firstOrNull()?.let { buildPictureUrl(it.pictureFile, basePictureUrl, pictureSize) }
        }
        return buildPictureUrl(pictureFile, basePictureUrl, pictureSize)
    }

    fun imageUrlForSpecial(item: Special, basePictureUrl: String, pictureSize: PictureSize): String? =
        buildPictureUrl(item.pictureFile, basePictureUrl, pictureSize)
}
