/*
 * Shared contract of Header, Children and Special, letting code walk the category tree and build
 * image URLs without knowing the concrete kind.
 */
package de.belvevel.lib.api.model.shoppingcategories.model

interface CategoryBaseItem {
    val extId: String
    val title: String
    val path: String
    val animalType: String?
    val pictureFile: String?
    val children: List<CategoryBaseItem>
    val specials: List<CategoryBaseItem>
    /**
     * Each implementation maps widthPx to a PictureSize with forSize before building the URL.
     */
    fun getImageUrl(basePictureUrl: String, widthPx: Int): String?

    val imageResourceId: Int? get() = null
}
