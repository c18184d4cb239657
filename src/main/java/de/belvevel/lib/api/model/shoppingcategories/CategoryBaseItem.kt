/*
 * Common shape of a shopping category tree node, so headers, children and specials can be handled
 * alike, including image URL building.
 */
package de.belvevel.lib.api.model.shoppingcategories

interface CategoryBaseItem {
    val extId: Int
    val title: String
    val path: String
    val animalType: String?
    val pictureFile: String?
    val children: List<CategoryBaseItem>
    val specials: List<CategoryBaseItem>

    fun getImageUrl(basePictureUrl: String, widthPx: Int): String?
}
