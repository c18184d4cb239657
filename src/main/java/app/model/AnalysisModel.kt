/*
 * Parcels a named analysis with an optional unit. The name goes first, then an int presence flag,
 * then the unit's own fields only when a unit exists, and reading follows the same sequence.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class AnalysisModel(
    val name: String, val unit: AnalysisUnitModel?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        if (unit == null) {
            // For example, a null unit writes just the name and 0, so the reader takes the null
            // branch and reads nothing more.
            dest.writeInt(0x0)
        } else {
            dest.writeInt(0x1)
            unit.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0x0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnalysisModel> {
            override fun createFromParcel(parcel: Parcel) = AnalysisModel(
                parcel.run { readString()!! },
                if (parcel.readInt() == 0x0) null else parcel.run { AnalysisUnitModel.CREATOR.createFromParcel(this) }
            )

            override fun newArray(size: Int): Array<AnalysisModel?> = arrayOfNulls(size)

        }
    }
}
