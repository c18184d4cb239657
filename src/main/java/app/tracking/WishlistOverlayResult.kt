/*
 * Moves a list of variants and a product id through a Parcel as the size, then each variant's
 * data, then the id, and the nested creator reads them back in that order.
 */
package app.tracking

import android.os.Parcel
import android.os.Parcelable
import app.model.ProductVariantData

data class WishlistOverlayResult(
    val articleList: ArrayList<ProductVariantData>, val productId: Long) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(articleList.size)
        // Each ProductVariantData writes itself, so the creator must use
        // ProductVariantData.CREATOR to stay aligned.
        articleList.forEach { it.writeToParcel(dest, flags) }
        dest.writeLong(productId)
    }

    class WishlistOverlayResultCreator : Parcelable.Creator<WishlistOverlayResult> {
        override fun createFromParcel(src: Parcel): WishlistOverlayResult {
            // The count sizes the list and bounds the loop, so a count of 0 gives an empty list
            // and reads the id next.
            val count = src.readInt()
            val articleList = ArrayList<ProductVariantData>(count).apply {
                repeat(count) {
                    add(ProductVariantData.CREATOR.createFromParcel(src))
                }
            }
            return WishlistOverlayResult(
                    articleList, src.readLong()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<WishlistOverlayResult>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WishlistOverlayResult> = WishlistOverlayResultCreator()
    }
}
