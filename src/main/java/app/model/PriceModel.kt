/*
 * Parcelable price display data with defaults, including a grey hex colour. Fields are written in
 * declaration order, and createFromParcel must read them back in that same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class PriceModel(
    val label: String? = null,
    val value: Double = 0.0,
    val color: String = "#555555",
    val priceWithoutPrefix: String? = null,
    val labelPrefix: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceModel> = PriceModelCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeDouble(value)
        dest.writeString(color)
        dest.writeString(priceWithoutPrefix)
        dest.writeString(labelPrefix)
    }

    class PriceModelCreator : Parcelable.Creator<PriceModel> {
        /**
         * color is the only string read with !!, so a null at that position throws; the other
         * strings may come back null.
         */
        override fun createFromParcel(parcel: Parcel): PriceModel = PriceModel(
            parcel.readString(),
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<PriceModel?> = arrayOfNulls(size)
    }
}
