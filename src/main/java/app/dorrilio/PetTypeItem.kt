/*
 * A parcelable pair of a pet type and its display title, whose toString is labelled "PetType".
 */
package app.dorrilio

import android.os.Parcelable
import app.core.PetType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PetTypeItem(
    val type: PetType,
    val title: String
) : Parcelable {
    override fun toString(): String = "PetType(type=$type, title=$title)"
}
