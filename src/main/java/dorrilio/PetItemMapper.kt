/*
 * Converts API pet items into UI models one at a time, copying each field and starting every item
 * deselected; an empty list gives an empty list.
 */
package dorrilio

import de.belvevel.lib.api.model.dorrilio.PetItem
import pet2.PetItemUiModel

fun List<PetItem>.toDorriLioItems(): List<PetItemUiModel> {
    return map { petItem ->
        PetItemUiModel(
            petType = petItem.petType,
            name = petItem.name,
            color = petItem.color,
            image = petItem.image,
            selectedImage = petItem.selectedImage,
            deselectedImage = petItem.deselectedImage,
            isSelected = false // default initial state
        )
    }
}
