/*
 * Voucher offer on a product variant, parcelled as discount text, selection flag, id and value in
 * a fixed order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class VoucherAbdOffer(
    val discount: String = "",
    val isSelected: Boolean = false,
    val id: String,
    val value: Float = 0f
) : Parcelable {
    /**
     * isSelected is read back from an int, where any non-zero value means true. discount and id
     * must not be null, or the read throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readFloat(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(discount)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(id)
        parcel.writeFloat(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoucherAbdOffer> {
        override fun createFromParcel(parcel: Parcel): VoucherAbdOffer {
            return VoucherAbdOffer(parcel)
        }

        override fun newArray(size: Int): Array<VoucherAbdOffer?> {
            return arrayOfNulls(size)
        }
    }
}
