/*
 * Carries an optional product path and an optional seller through a Parcel, and the nested
 * creator, exposed as CREATOR, reads back the layout that writeToParcel produces.
 */
package app.tracking

import android.os.Parcel
import android.os.Parcelable
import app.model.SellerModel

data class SrpOverlayResult(val productPath: String?,
                            val sellerModel: SellerModel? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productPath)
        // A 0/1 flag precedes the seller so the creator knows whether a SellerModel follows; fields
        // must be read in this same order.
        if (sellerModel == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            sellerModel.writeToParcel(dest, flags)
        }
    }

    class SrpOverlayResultCreator : Parcelable.Creator<SrpOverlayResult> {
        /**
         * Arguments are evaluated left to right, so the string is read before the flag, as it was
         * written, and any nonzero flag reads a SellerModel.
         */
        override fun createFromParcel(src: Parcel) = SrpOverlayResult(
                src.readString(),
                if (src.readInt() == 0) null else SellerModel.CREATOR.createFromParcel(src)
        )

        override fun newArray(size: Int) = arrayOfNulls<SrpOverlayResult>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SrpOverlayResult> = SrpOverlayResultCreator()
    }
}
