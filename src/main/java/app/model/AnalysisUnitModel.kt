/*
 * Parcels an analysis unit as two strings followed by an optional quantity, stored as a presence
 * flag and, when set, a double. createFromParcel reads in exactly that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class AnalysisUnitModel(
    val name: String, val nameLocalized: String, val quantity: Double?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(nameLocalized)
        if (quantity == null) {
            dest.writeInt(0x0)
        } else {
            // A quantity of 2.5 writes 1 then 2.5, while null writes only 0, so no double follows.
            dest.writeInt(0x1)
            dest.writeDouble(quantity)
        }
    }

    override fun describeContents() = 0x0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnalysisUnitModel> {
            override fun createFromParcel(parcel: Parcel) = AnalysisUnitModel(
                parcel.run { readString()!! },
                parcel.run { readString()!! },
                if (parcel.readInt() == 0x0) null else parcel.run { readDouble() }
            )

            override fun newArray(size: Int): Array<AnalysisUnitModel?> = arrayOfNulls(size)

        }
    }
}
