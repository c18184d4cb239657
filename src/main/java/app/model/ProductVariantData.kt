/*
 * Holds one product variant's identifiers, stock flag, prices, offers, seller and delivery data,
 * and carries it between Android components as a Parcelable. The derived values come straight from
 * the stored fields: compositeKey joins the item and variant ids, and offerIds collects the ids of
 * selected offers. toCartItem uses some of those fields to build the CartItemSelection that goes
 * to the cart. writeToParcel and CREATOR.createFromParcel must walk the fields in the same order,
 * so any change to one needs the same change to the other.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.pricing.PriceModel.ArticlePrice as ArticlePrice2
import app.tracking.CartItemSelection

/**
 * Parameter order matters: createFromParcel passes its reads positionally in this order, and
 * writeToParcel writes them in the same sequence.
 */
data class ProductVariantData(
    val productId: String,
    val itemId: Long,
    val variantId: Long,
    val isOutOfStock: Boolean = false,
    val variantTitle: String,
    val actualPrice: PriceModel,
    val secondaryActualPrice: PriceModel? = null,
    val beforePrice: PriceModel? = null,
    val secondaryBeforePrice: PriceModel? = null,
    val unitPrice: PriceModel,
    val backInStockDate: String? = null,
    val variantSelection: List<String>? = null,
    val cartValue: Int = 0,
    var isGoogleAbdDiscount: Boolean = false,
    val isDoubleCurrency: Boolean = false,
    val googleAbdPrice: PriceModel? = null,
    val percentageDiscount: String?,
    val tooltipText: String?,
    val analysis: List<AnalysisModel>?,
    val shouldDisplayTooltip: Boolean = false,
    val imageUrl: String,
    val isShopChoiceActive: Boolean = false,
    val ixnobexOffer: IxnobexOffer?,
    val voucherAbdOffer: VoucherAbdOffer?,
    val normalOffer: NormalOffer,
    val tooltipPrice: PriceModel? = null,
    val isThirdPartyType: Boolean = false,
    val sellerModel: SellerModel?,
    val deliveryDays: DeliveryDays2?,
    val isSelected: Boolean = false,

) : Parcelable {

    /**
     * Declared in the class body, so it is not part of the data-class equals, hashCode, copy or
     * toString, and it is not written to the parcel; an instance rebuilt from a parcel has it
     * null.
     */
    var tracking : ArticlePrice2? = null

    val compositeKey: String get() {
        // For itemId 12 and variantId 3 this gives "12.3".
        return itemId.toString() + "." + variantId.toString()
    }

    /**
     * Only offers marked selected count. The ixnobex id comes before the voucher id, and the
     * result is empty when neither is selected.
     */
    val offerIds: List<String> get() {
        val autoshipId = ixnobexOffer?.takeIf { it.isSelected }?.id
        val voucherId = voucherAbdOffer?.takeIf { it.isSelected }?.id
        return listOfNotNull(autoshipId, voucherId)
    }

    /**
     * Falls back to the normal offer's id only when no ixnobex or voucher offer is selected,
     * so the result is never empty.
     */
    fun getOfferIdsOrDefault(): List<String> {
        val result = offerIds
        return result.ifEmpty { listOf(normalOffer.id) }
    }

    /**
     * A missing voucher or ixnobex offer is passed as not selected.
     */
    fun toCartItem(mForceRemoveIxnobex: Boolean): CartItemSelection {
        // Arguments are positional and must match CartItemSelection's constructor order; the price
        // passed is actualPrice.value, not a secondary or before price, and mForceRemoveIxnobex is
        // forwarded unchanged.
        return CartItemSelection(
            cartValue,
            itemId,
            variantId,
            actualPrice.value,
            voucherAbdOffer?.isSelected ?: false,
            mForceRemoveIxnobex,
            -1,
            ixnobexOffer?.isSelected ?: false,
            isThirdPartyType
        )
    }


    /**
     * Zero means the parceled contents hold no file descriptors.
     */
    override fun describeContents() = 0

    // Nullable values are preceded by a presence flag (0 = absent, 1 = present).
    private fun Parcel.writeNullable(value: Parcelable?, flags: Int) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The offer or price writes its own fields right after the flag, so the reader must
            // check the flag before calling that type's CREATOR.
            value.writeToParcel(this, flags)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(productId)
        writeLong(itemId)
        writeLong(variantId)
        // Booleans travel as 1 or 0; the reader treats any non-zero int as true.
        writeInt((if (isOutOfStock) 1 else 0))
        writeString(variantTitle)
        actualPrice.writeToParcel(this, flags)
        writeNullable(secondaryActualPrice, flags)
        writeNullable(beforePrice, flags)
        writeNullable(secondaryBeforePrice, flags)
        unitPrice.writeToParcel(this, flags)
        // writeString accepts null, so backInStockDate and the other nullable strings need no
        // flag; productId, variantTitle and imageUrl are read back with !!, which holds only
        // because they are non-null here.
        writeString(backInStockDate)
        // writeStringList and createStringArrayList carry a null list as null, so variantSelection
        // keeps its nullability.
        writeStringList(variantSelection)
        writeInt(cartValue)
        writeInt((if (isGoogleAbdDiscount) 1 else 0))
        writeInt((if (isDoubleCurrency) 1 else 0))
        writeNullable(googleAbdPrice, flags)
        writeString(percentageDiscount)
        writeString(tooltipText)
        val analysisList = analysis
        // Layout is flag, count, then each item: null writes just 0, an empty list writes 1, 0 and
        // comes back empty rather than null, and two items write 1, 2, item, item.
        if (analysisList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(analysisList.size)
            for (item in analysisList) {
                item.writeToParcel(this, flags)
            }
        }
        writeInt((if (shouldDisplayTooltip) 1 else 0))
        writeString(imageUrl)
        writeInt((if (isShopChoiceActive) 1 else 0))
        writeNullable(ixnobexOffer, flags)
        writeNullable(voucherAbdOffer, flags)
        normalOffer.writeToParcel(this, flags)
        writeNullable(tooltipPrice, flags)
        writeInt((if (isThirdPartyType) 1 else 0))
        writeNullable(sellerModel, flags)
        writeNullable(deliveryDays, flags)
        // This is the last value written, matching the final readInt in createFromParcel; anything
        // added must be appended on both sides.
        writeInt((if (isSelected) 1 else 0))
    }

    override fun toString(): String {
        // Labels differ from property names in places, such as id for itemId and has3PType for
        // isThirdPartyType, so logs must be searched by these labels.
        return "ProductVariantDataModel(" +
                "productId=$productId, " +
                "id=$itemId, " +
                "variantId=$variantId, " +
                "isOutOfStock=$isOutOfStock, " +
                "variantTitle=$variantTitle, " +
                "actualPrice=$actualPrice, " +
                "actualPriceInSecondaryCurrency=$secondaryActualPrice, " +
                "beforePrice=$beforePrice, " +
                "beforePriceInSecondaryCurrency=$secondaryBeforePrice, " +
                "unitPrice=$unitPrice, " +
                "backInStockDate=$backInStockDate, " +
                "variantSelection=$variantSelection, " +
                "cartValue=$cartValue, " +
                "isGoogleABDDiscount=$isGoogleAbdDiscount, " +
                "isDoubleCurrency=$isDoubleCurrency, " +
                "googleAbdPrice=$googleAbdPrice, " +
                "percentageDiscount=$percentageDiscount, " +
                "tooltipText=$tooltipText, " +
                "analysis=$analysis, " +
                "shouldDisplayTooltip=$shouldDisplayTooltip, " +
                "imageUrl=$imageUrl, " +
                "isShopChoiceActive=$isShopChoiceActive, " +
                "ixnobexOffer=$ixnobexOffer, " +
                "voucherAbdOffer=$voucherAbdOffer, " +
                "normalOffer=$normalOffer, " +
                "tooltipPrice=$tooltipPrice, " +
                "has3PType=$isThirdPartyType, " +
                "sellerModel=$sellerModel, " +
                "deliveryDays=$deliveryDays, " +
                "isSelected=$isSelected)"
    }


    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android's parcel
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductVariantData> = object : Parcelable.Creator<ProductVariantData> {
            // Each "if (readInt() == 0) null else" consumes the presence flag written by
            // writeNullable before the object itself, keeping the read position aligned with the
            // writer.
            override fun createFromParcel(source: Parcel): ProductVariantData = source.run { ProductVariantData(
                readString()!!,
                readLong(),
                readLong(),
                readInt() != 0,
                readString()!!,
                PriceModel.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else PriceModel.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else PriceModel.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else PriceModel.CREATOR.createFromParcel(this),
                PriceModel.CREATOR.createFromParcel(this),
                readString(),
                createStringArrayList(),
                readInt(),
                readInt() != 0,
                readInt() != 0,
                if (readInt() == 0) null else PriceModel.CREATOR.createFromParcel(this),
                readString(),
                readString(),
                if (readInt() == 0) {
                    null
                } else {
                    // For a parcel holding 1, 2, item, item, the flag has already been read, count
                    // is 2, and the loop reads two AnalysisModel objects.
                    val count = readInt()
                    val list = ArrayList<AnalysisModel>(count)
                    for (index in 0 until count) {
                        list.add(AnalysisModel.CREATOR.createFromParcel(this))
                    }
                    list
                },
                readInt() != 0,
                readString()!!,
                readInt() != 0,
                if (readInt() == 0) null else IxnobexOffer.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else VoucherAbdOffer.CREATOR.createFromParcel(this),
                NormalOffer.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else PriceModel.CREATOR.createFromParcel(this),
                readInt() != 0,
                if (readInt() == 0) null else SellerModel.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else DeliveryDays2.CREATOR.createFromParcel(this),
                readInt() != 0,

            ) }

            // Slots start null; Android fills them when it unparcels an array of these objects.
            override fun newArray(size: Int): Array<ProductVariantData?> = arrayOfNulls(size)
        }

    }
}
