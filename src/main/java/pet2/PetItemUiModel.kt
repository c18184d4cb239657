/*
 * Display data for one pet option; only isSelected can change after creation.
 */
package pet2

data class PetItemUiModel(
    val petType: String,
    val name: String,
    val color: String,
    val image: String?,
    val selectedImage: String?,
    val deselectedImage: String?,
    var isSelected: Boolean
)
