package petprofile

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.core.PetProfileLabels

/**
 * The flat colour a pet's picture shows while it loads or when it has none, one per pet type
 * code ([PetProfileLabels.PetTypeCode]); unknown codes get the colour of OTHER.
 */
object PetTypeColors {

    private val colors = mapOf(
        PetProfileLabels.PetTypeCode.DOG.type to "#F5D9B8",
        PetProfileLabels.PetTypeCode.CAT.type to "#D9E4F2",
        PetProfileLabels.PetTypeCode.SMALL_PET.type to "#E6EDD5",
        PetProfileLabels.PetTypeCode.HORSE.type to "#E8DCCF",
        PetProfileLabels.PetTypeCode.BIRD.type to "#FFF1C2",
        PetProfileLabels.PetTypeCode.FISH.type to "#CDEBF0",
        PetProfileLabels.PetTypeCode.OTHER.type to "#E5E5E5",
    )

    fun colorFor(petTypeId: Int): Drawable =
        ColorDrawable(Color.parseColor(colors[petTypeId] ?: colors.getValue(PetProfileLabels.PetTypeCode.OTHER.type)))

    /** The image placeholder of a pet of this type: its colour. */
    fun placeholderFor(petTypeId: Int): Drawable = colorFor(petTypeId)
}
