/*
 * Builds the analytics entry for one product variant. At construction it fills an event map from
 * stock, voucher, shop-choice, offer and flag state, and an eVar map from position, price and
 * vendor type. toTrackingString then joins both maps into one semicolon-separated entry, and
 * getEventKeys exposes the event names. Both maps are filled only in init and never change
 * afterwards, so repeated calls return the same output.
 */
package pdp.details

import app.model.ProductModel
import app.model.ProductVariantData
import de.belvevel.lib.api.model.contextapi.CurrencyFormat

@Suppress("DataClassShouldBeImmutable", "MagicNumber")
class ArticleTracker(
    private val pdpArticle: ProductVariantData,
    private val product: ProductModel,
    private val index: Int,
    private val currency: CurrencyFormat,
    private val isPromoted: Boolean,
    private val isRecommended: Boolean,
) {
    /**
     * Every value is "1", so the key alone marks the event. mutableMapOf keeps insertion order, so
     * entries print in the order they were added.
     */
    private val eventParams = mutableMapOf<String, String>()
    private val evarParams = mutableMapOf<String, String>()

    init {
        addEvents()
        addEvars()
    }

    private fun addEvars() {
        // Position is one-based: index 0 gives "1".
        evarParams["eVar114"] = "${index + 1}"
        // For example, a value of 12.5 with code EUR gives "12.5 EUR".
        evarParams["eVar115"] = "${pdpArticle.actualPrice.value} ${currency.code}"
        evarParams["eVar62"] = when (pdpArticle.isThirdPartyType) {
            true -> "3P"
            else -> "1P"
        }
    }

    private fun addEvents() {
        eventParams["event80"] = "1"
        eventParams["event128"] = "1"

        when (pdpArticle.isOutOfStock) {
            true -> {
                eventParams["event81"] = "1"
                eventParams["event131"] = "1"
            }
            else -> {
            }
        }

        // A voucher discount adds event282 only when its text is non-empty; a null offer, a null
        // discount or an empty string adds nothing.
        when (val discountText = pdpArticle.voucherAbdOffer?.discount) {
            null -> {
            }
            else -> {
                if (discountText.isNotEmpty()) {
                    eventParams["event282"] = "1"
                }
            }
        }
        when (product.shopChoice) {
            true -> eventParams["event382"] = "1"
            else -> {
            }
        }
        // event731 needs both an ixnobex offer and isPromoted; either alone adds nothing.
        when (pdpArticle.ixnobexOffer) {
            null -> {
            }
            else -> {
                when (isPromoted) {
                    true -> eventParams["event731"] = "1"
                    else -> {
                    }
                }
            }
        }
        when (isRecommended) {
            true -> eventParams["event386"] = "1"
            else -> {
            }
        }
    }

    fun getEventKeys() = eventParams.keys.toList()

    // Format: ;shopIdentifier.variantId;;;events;evars
    fun toTrackingString(): String {
        // For example, shop identifier S1 and variant 77, first in the list, in stock, first-party
        // and with no other flags, gives ";S1.77;;;event80=1|event128=1;eVar114=1|eVar115=12.5
        // EUR|eVar62=1P".
        return ";" +
            "${product.shopIdentifier}.${pdpArticle.variantId}" +
            ";;;" +
            eventParams.entries.joinToString("|") { "${it.key}=${it.value}" } +
            ";" +
            evarParams.entries.joinToString("|") { "${it.key}=${it.value}" }
    }
}
