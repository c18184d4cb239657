/*
 * Parcels a delivery range as two ints, max then min, and rebuilds it in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class DeliveryDays2 (
    val max: Int, val min: Int
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(max)
        dest.writeInt(min)
    }

    /**
     * The label says DeliveryDays, which differs from the class name.
     */
    override fun toString() = "DeliveryDays(max=$max, min=$min)"

    override fun describeContents() = 0x0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryDays2> {
            // Both fields are plain ints, so swapping the read or write order would silently
            // exchange max and min instead of failing.
            override fun createFromParcel(parcel: Parcel) = DeliveryDays2(
                parcel.run { readInt() },
                parcel.run { readInt() }
            )
            override fun newArray(size: Int): Array<DeliveryDays2?> = arrayOfNulls(size)
        }
    }

}
