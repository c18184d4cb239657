/*
 * Parcels an offer that has a required price, a selection flag, an id, a nullable three-state FOD
 * flag, an optional discount string and an optional secondary price. Each nullable part is
 * preceded by an int presence flag. The creator evaluates its arguments left to right, so it reads
 * fields in the order they were written.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class IxnobexOffer(
    val price: PriceModel = PriceModel(),
    val isSelected: Boolean = false,
    val id: String,
    val fodInIxnobex: Boolean? = false,
    val discountFromFOD: String? = "",
    val secondaryPrice: PriceModel?
): Parcelable {
    /**
     * The write order must match createFromParcel exactly: price, selected, id, the flag and value
     * for fodInIxnobex, discountFromFOD, then the flag and secondaryPrice.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        price.writeToParcel(dest, flags)
        // Booleans are stored as ints, and the reader treats any nonzero value as true.
        dest.writeInt(if(isSelected) 1 else 0)
        dest.writeString(id)
        // fodInIxnobex takes up to two ints: null writes 0 alone, false writes 1 then 0, and true
        // writes 1 then 1.
        if(fodInIxnobex == null){
            dest.writeInt(0x0)
        } else {
            dest.writeInt(0x1)
            dest.writeInt(if(fodInIxnobex) 1 else 0)
        }
        // There is no flag here because writeString accepts null, and the reader keeps that null
        // rather than restoring the empty-string default.
        dest.writeString(discountFromFOD)
        if(secondaryPrice == null){
            dest.writeInt(0x0)
        }
        else {
            dest.writeInt(0x1)
            secondaryPrice.writeToParcel(dest, flags)
        }
    }

    /**
     * The labels isSelected and isFODInIxnobex differ from the property names.
     */
    override fun toString() = "IxnobexOffer(price=$price, isSelected=$isSelected, id=$id, isFODInIxnobex=$fodInIxnobex, discountFromFOD=$discountFromFOD, secondaryPrice=$secondaryPrice)"

    override fun describeContents() = 0x0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IxnobexOffer> {
            override fun createFromParcel(parcel: Parcel) = IxnobexOffer(
                parcel.run { PriceModel.CREATOR.createFromParcel(this) },
                parcel.run { readInt() } != 0,
                parcel.run { readString()!! },
                if (parcel.run { readInt() } == 0x0) null else parcel.run { readInt() != 0 },
                parcel.run { readString()},
                if(parcel.run {readInt()} != 0) parcel.run { PriceModel.CREATOR.createFromParcel(this) } else null
            )

            override fun newArray(size: Int): Array<IxnobexOffer?> = arrayOfNulls(size)

        }
    }
}
