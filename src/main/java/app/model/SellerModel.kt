/*
 * Seller details made Parcelable so they can travel in Android bundles and intents. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class SellerModel(
    val id: Int,
    val name: String,
    val description: String?,
    val returnPolicy: String?,
    val street1: String?,
    val street2: String?,
    val city: String?,
    val zipcode: String?,
    val country: String?,
    val termsAndConditions: String?,
    val privacyPolicy: String?,
    val withdrawalPolicy: String?
) : Parcelable {
    /**
     * Read order must mirror writeToParcel. name is non-null, so a null string read here throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Strings are written even when null. A new field must be added at the same position here and
     * in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(returnPolicy)
        parcel.writeString(street1)
        parcel.writeString(street2)
        parcel.writeString(city)
        parcel.writeString(zipcode)
        parcel.writeString(country)
        parcel.writeString(termsAndConditions)
        parcel.writeString(privacyPolicy)
        parcel.writeString(withdrawalPolicy)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the name Android looks up to rebuild instances. newArray returns an array of
     * nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<SellerModel> {
        override fun createFromParcel(parcel: Parcel): SellerModel {
            return SellerModel(parcel)
        }

        override fun newArray(size: Int): Array<SellerModel?> {
            return arrayOfNulls(size)
        }
    }
}
