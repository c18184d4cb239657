/*
 * Makes a single offer id parcelable, written and read back as one string.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class NormalOffer(
        val id: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NormalOffer> = NormalOfferCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    class NormalOfferCreator : Parcelable.Creator<NormalOffer> {
        /**
         * readString()!! throws if the parcel holds a null string at this position.
         */
        override fun createFromParcel(parcel: Parcel): NormalOffer = NormalOffer(
                parcel.readString()!!)

        override fun newArray(size: Int): Array<NormalOffer?> = arrayOfNulls(size)
    }
}
