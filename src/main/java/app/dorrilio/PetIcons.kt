package app.dorrilio

import de.belvevel.R
import android.widget.ImageView
import app.core.PetType

/**
 * Returns the drawable resource ID for the given pet type and selection state.
 *
 * @param type       The pet type.
 * @param isSelected Whether this pet is currently selected.
 */
fun ImageView.getIconRes(
    type: PetType,
    isSelected: Boolean,
): Int = when (type) {
    // Selected items use the "_inline" variant of each cutout drawable.
    PetType.DOGS -> if (isSelected) R.drawable.ic_dog_cutout_inline else R.drawable.ic_dog_cutout
    PetType.CATS -> if (isSelected) R.drawable.ic_cat_cutout_inline else R.drawable.ic_cat_cutout
    PetType.RODENTS -> if (isSelected) R.drawable.ic_small_pet_cutout_inline else R.drawable.ic_small_pet_cutout
    PetType.FISH -> if (isSelected) R.drawable.ic_fish_cutout_inline else R.drawable.ic_fish_cutout
    PetType.BIRDS -> if (isSelected) R.drawable.ic_bird_cutout_inline else R.drawable.ic_bird_cutout
    PetType.HORSES -> if (isSelected) R.drawable.ic_horse_cutout_inline else R.drawable.ic_horse_cutout
    // ALL_PETS and any other type share the generic animal icon pair.
    PetType.ALL_PETS -> if (isSelected) R.drawable.ic_animal_cutout_inline else R.drawable.ic_animal_cutout
    else -> if (isSelected) R.drawable.ic_animal_cutout_inline else R.drawable.ic_animal_cutout
}
