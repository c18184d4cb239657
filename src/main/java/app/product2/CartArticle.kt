/*
 * Extension helpers that derive new picture lists and variant data without changing the receiver.
 * Picture lists get video entries placed after the first picture, or a header built from a variant
 * placed in front. withArticle copies a variant with the cart quantity and offer selections taken
 * from a cart Article, and the predicates then read those offers.
 */
package app.product2

import de.belvevel.lib.api.model.cart.Article
import app.model.FodResultModel
import app.model.PictureModel
import app.model.ProductVariantData
import app.model.VideoModel
import app.pricing.PriceModel

/**
 * Each video is inserted at index 1, so the videos end up in reverse order: pictures [P] with
 * videos [V1, V2] give [P, V2, V1]. When there are videos, the receiver must not be empty, because
 * first() throws and so would insertion at index 1.
 */
fun List<PictureModel>.insertAnalysis(
    videos: List<VideoModel>?,
): List<PictureModel> {
    val mutableList = toMutableList()
    videos?.forEach { video ->
        mutableList.add(
            1,
            PictureModel(
                detail = this.first().detail,
                full = this.first().full,
                review = this.first().review,
                youtubeLink = video.url,
                description = this.first().description,
            )
        )
    }
    return ArrayList(mutableList)
}

/**
 * True only when a voucher offer exists and the variant is in stock.
 */
fun ProductVariantData.hasWebView(): Boolean =
    voucherAbdOffer != null && !isOutOfStock

fun ProductVariantData.hasIxnobex(): Boolean =
    ixnobexOffer?.isSelected == true

/**
 * Combines three checks: the offer exists, the variant is in stock and the caller's flag is set.
 */
fun ProductVariantData.isIxnobexEnabled(ixnobexEnabled: Boolean): Boolean =
    ixnobexOffer != null && !isOutOfStock && ixnobexEnabled

fun ProductVariantData.withArticle(
    article: Article?, fodResultModel: FodResultModel?
): ProductVariantData {
    // A null article or a null quantity counts as 0, and then no voucher can be selected.
    val qty = article?.quantity ?: 0
    val applyArticle = qty > 0

    val updatedOffer = ixnobexOffer?.let {
        // Ixnobex selection follows the applied discount alone, whatever the quantity.
        val selectedIxnobex = article?.lineItemDiscounts?.ixnobexDiscount?.applied ?: false
        // A non-null fodResultModel value overrides the offer's value; null keeps the existing
        // one.
        val fodInIxnobex = fodResultModel?.isFodInIxnobex ?: it.fodInIxnobex
        val discountFomFOD = fodResultModel?.discountFromFod ?: it.discountFromFOD

        it.copy(
            isSelected = selectedIxnobex,
            fodInIxnobex = fodInIxnobex,
            discountFromFOD = discountFomFOD
        )
    }
    val updatedVoucher = voucherAbdOffer?.let {
        val selectedVaucher = article?.lineItemDiscounts?.articleBasedDiscount?.applied ?: false

        // Needs both a positive quantity and an applied discount: quantity 0 with the discount
        // applied still gives false.
        it.copy(isSelected = applyArticle && selectedVaucher)
    }
    return copy(
        cartValue = qty,
        ixnobexOffer = updatedOffer,
        voucherAbdOffer = updatedVoucher,
    ).also { updatedData ->
        if (tracking != null) {
            // Reads the receiver's tracking and writes to the copy, so ixnoBexSelected
            // reflects the new selection. Assumes the tracking is an ArticlePrice; any other type
            // fails the cast.
            updatedData.tracking = (tracking as PriceModel.ArticlePrice).copy(
                ixnoBexSelected = updatedData.hasIxnobex()
            )
        }
    }
}

/**
 * Returns a new list with the variant's image and title as the entry at index 0, followed by every
 * receiver item; a null variant yields a plain copy.
 */
fun List<PictureModel>.withHeaderItem(variantData: ProductVariantData?): List<PictureModel> =
    mutableListOf<PictureModel>().apply {
        variantData?.let {
            add(
                0,
                PictureModel(
                    detail = null,
                    full = it.imageUrl,
                    review = null,
                    youtubeLink = null,
                    description = it.variantTitle,
                )
            )
        }
        addAll(this@withHeaderItem)
    }
