/*
 * Turns product variants into a one-entry tracking map whose value joins a filled-in template per
 * variant, and keeps or cuts the optional event pairs in each segment depending on the variant's
 * offers and the injected toggle.
 */
package app.tracking

import app.domain.ProductVariantCardModel
import ixnobex.IxnobexToggle
import de.belvevel.lib.api.model.contextapi.CurrencyFormat

class ProductTrackingFormatter(private val ixnobexFeatureToggle: IxnobexToggle) {

    companion object

    /**
     * An empty list yields the key with an empty value, and every segment ends with a comma.
     */
    fun buildTrackingParams(variants: List<ProductVariantCardModel>, currency: CurrencyFormat): Map<String, String> {
        return mapOf("&&products;" to variants.mapIndexed(::formatProduct).joinToString(""))
    }

    private fun formatProduct(index: Int, product: ProductVariantCardModel): CharSequence {
        // This number is 1-based, so index 0 gives eVar112=1.
        val itemId = index + 1
        val specialPrice = product.priceData?.specialPrice

        val list = "{pid};;;&&events=event128={event128}|event126={event126}|event509={event509}|event282={event282}|event731={event731};eVar112={eVar112}|eVar113={eVar113}|eVar115={eVar115}|eVar110={eVar110}|eVar111={eVar111},"
                .replace("{pid}", "${product.productId}.${product.variantId}")
                .replace("{event128}", "1")
                .replace("{event126}", "1")
                .replace("{event509}", "1")
                .replace("{eVar112}", "$itemId")
                .replace("{eVar110}", product.rating.toString())
                .replace("{eVar111}", product.totalRating.toString())
                .replace("{eVar113}", "1")
                .replace("{eVar115}", specialPrice ?: "")
                .let {
                    // A null offer or discount makes this false, so the whole pair is removed
                    // rather than left as a placeholder.
                    if (product.voucherAbdOffer?.discount?.isNotEmpty() == true) {
                        it.replace("{event282}", "1")
                    } else {
                        it.replace("|event282={event282}", "")
                    }
                }.let {
                    // The pair is kept only when an offer exists and the toggle is on.
                    if (product.ixnobexOffer == null || !ixnobexFeatureToggle.isIxnobexEnabled())
                        it.replace("|event731={event731}", "")
                    else
                        it.replace("{event731}", "1")
                }
        return list
    }
}
