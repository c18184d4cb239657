/*
 * Carries the arguments that open a product detail page and moves them through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and the nested creator reads them back in that
 * same order. Adding, removing or moving a field therefore means changing both sides in step.
 */
package pdp.details

import android.os.Parcel
import android.os.Parcelable

data class ProductDetailArguments(
    val productId: String = "",
    val productPath: String? = null,
    val url: String? = null,
    val groupPath: String? = null,
    val trackingOrigin: String = "normal",
    val variantIdGoogleABD: String? = null,
    val isSponsoredProduct: Boolean = false,
    val container: String? = null,
    val slot: String? = null,
    val previousPage: String? = null,
    val variantId: Long? = null,
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailArguments> = ProductDetailArgumentsCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        dest.writeString(productPath)
        dest.writeString(url)
        dest.writeString(groupPath)
        dest.writeString(trackingOrigin)
        dest.writeString(variantIdGoogleABD)
        // The flag is written as 1 or 0 and read back as readInt() != 0.
        dest.writeInt(if (isSponsoredProduct) 1 else 0)
        dest.writeString(container)
        dest.writeString(slot)
        dest.writeString(previousPage)
        // The nullable Long is written with a presence flag: null writes a single 0, and a value
        // writes 1 followed by the long, so the reader knows whether a long follows.
        variantId.let {
            when (it) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    dest.writeLong(it)
                }
            }
        }
    }

    class ProductDetailArgumentsCreator : Parcelable.Creator<ProductDetailArguments> {
        /**
         * The !! on productId and trackingOrigin hold because both are non-null fields and were
         * written as strings.
         */
        override fun createFromParcel(parcel: Parcel) = ProductDetailArguments(
            productId = parcel.readString()!!,
            productPath = parcel.readString(),
            url = parcel.readString(),
            groupPath = parcel.readString(),
            trackingOrigin = parcel.readString()!!,
            variantIdGoogleABD = parcel.readString(),
            isSponsoredProduct = parcel.readInt() != 0,
            container = parcel.readString(),
            slot = parcel.readString(),
            previousPage = parcel.readString(),
            variantId = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readLong()
            },
        )

        override fun newArray(size: Int): Array<ProductDetailArguments?> {
            return arrayOfNulls(size)
        }
    }
}
