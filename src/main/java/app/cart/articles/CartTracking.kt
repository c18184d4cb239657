/*
 * Builds analytics payloads for the cart screen and sends them. buildAnalyticsMap flattens a
 * CartModel into a string map of products, events and basket keys, then calls applyFodStatus to
 * add the first-order-discount status. trackCartView sends a structured cart_view event through
 * the TrackingManager instead. The remaining methods send fixed click actions or overlay page
 * states through the PageTracker, and aboInfoShown is a flag kept for other code to read.
 */
package app.cart.articles

import android.content.Context
import app.contextapi.ConfigStore
import app.tracking2.PageTracker
import de.belvevel.analytics.tealium.models.TlCartEvent
import de.belvevel.analytics.tealium.models.TlProduct
import de.belvevel.lib.api.model.cart.CartModel
import de.belvevel.lib.api.model.cart.DiscountType
import java.util.HashMap
import kotlin.math.absoluteValue
import tracking3.TrackingEventData
import tracking3.TrackingManager
import app.analytics.Analytics

class CartTracking(
    private val context: Context,
    private val adobeTracking: PageTracker,
    private val trackingManager: TrackingManager,
    private val contextConfigController: ConfigStore
) {


    /**
     * Formats each id as ;id;;;; and joins them with commas, so ["A", "B"] gives ";A;;;;,;B;;;;"
     * and an empty list gives an empty string.
     */
    fun joinProductIds(productList: List<String>): String {
        val result = StringBuilder()
        for ((index, product) in productList.withIndex()) {
            if (index == 0) {
                val products = ";{pid};;;;"
                result.append(products.replace("{pid}", product))
            } else {
                result.append(",")
                val products = ";{pid};;;;"
                result.append(products.replace("{pid}", product))
            }
        }
        return result.toString()
    }

    /**
     * Returns an empty map when shipments is null or empty; a line-item discount only counts when
     * discountEligibility is also true.
     */
    fun buildAnalyticsMap(
        cartModel: CartModel,
        discountEligibility: Boolean
    ): HashMap<String, String> {
        val data = HashMap<String, String>()




        cartModel.shipments?.let { shipments ->
            var products = ""
            var previousProduct = false
            // Everything below runs once per shipment. products keeps growing across shipments,
            // but events, fees, discounts and messages are rebuilt from the whole cart on each
            // pass and overwrite the same keys, so the final map holds the values from the last
            // pass.
            for (shipement in shipments) {
                val seller = shipement.seller
                val sellerType = seller?.sellerType
                for (x in shipement.articles.orEmpty()) {
                    // An article without a shopId adds no id segment but still gets the discount
                    // and seller suffixes below.
                    x.shopId?.let { shopId ->
                        if (products.isEmpty()) {
                            // Replacing "{pid};" leaves the events slot open, so shop id "123" on
                            // a first-party seller yields ";123;;;;eVar62=1P;".
                            products = ";{pid};;;;".replace("{pid};", shopId)
                        } else {
                            products += "," + ";{pid};;;;".replace("{pid};", shopId)
                        }

                    }

                    val grossPriceDiscountEligibility =
                        x.lineItemDiscounts?.ixnobexDiscount?.displaySwitch == true

                    // The marker lands between the id segment and the seller suffix, for example
                    // ";123;;;event731=1;eVar62=1P;", and previousProduct makes event731 appear
                    // once in the events list.
                    if (grossPriceDiscountEligibility && discountEligibility) {
                        products += "event731=1"
                        previousProduct = true
                    }

                    // Any seller type other than exactly 3P, including a missing seller, is
                    // reported as 1P.
                    products += if (sellerType == "3P") {
                        ";eVar62=3P;"
                    } else {
                        ";eVar62=1P;"
                    }
                }

                data["&&products"] = products
                // Events always start with event34 and scView; the grand total is added both as
                // event111 and as a.basket.value.
                var events = "event34,scView"
                cartModel.summary?.grandTotal?.let {
                    val basketValue = it
                    events += ",event111=$basketValue"
                    data["a.basket.value"] = basketValue.toString()
                }

                var feesList = ""
                // Every fee with a type joins the fee list, and only Shipping also adds event481
                // with its subtotal; fees without a type are skipped entirely.
                cartModel.fees?.let { feestList ->
                    for ((index, fee) in feestList.withIndex()) {
                        fee.type?.let {
                            if (it == "Shipping") {
                                val feeValue = fee.subTotal
                                events += ",event481=$feeValue"
                                data["a.basket.fees.shipping"] = feeValue.toString()
                            }
                            feesList += ",$it"
                        }
                    }
                }
                if (feesList.isNotEmpty()) {
                    data["a.basket.fees.list"] = feesList.removePrefix(",")
                }

                var discountsList = ""
                // Subtotals are taken as absolute values, so a COUPON of -5.0 and a SAVINGS_PLAN
                // of -2.5 add event482=5.0 and event483=2.5, and their total of 7.5 becomes
                // event484.
                var totalDiscount = 0.0
                cartModel.discounts?.let { discountList ->
                    for ((index, discount) in discountList.withIndex()) {
                        val type = discount.type
                        discount.subtotal?.let { subtotal ->
                            val discountValue = subtotal.absoluteValue

                            if (type == DiscountType.SAVINGS_PLAN) {
                                discountsList += ",$type"
                                events += ",event483=$discountValue"
                                data["a.basket.discount.savingplan"] = discountValue.toString()
                            }
                            if (type == DiscountType.COUPON) {
                                discountsList += ",$type"
                                events += ",event482=$discountValue"
                                data["a.basket.discount.coupon.value"] = discountValue.toString()
                                // Because toString is called on the nullable value, a missing
                                // coupon id is stored as the text null.
                                data["a.basket.discount.coupon.id"] =
                                    discount.couponDetails?.couponId.toString()

                            }
                            if (type == DiscountType.NEW_CUSTOMER) {
                                discountsList += ",$type"
                                events += ",event485=$discountValue"
                                data["a.basket.discount.newcustomer"] = discountValue.toString()

                            }
                            // Every discount with a subtotal counts toward the total, including
                            // types not matched above, which add no event of their own.
                            totalDiscount += discountValue
                        }
                    }
                }
                if (totalDiscount > 0.0) {
                    events += ",event484=$totalDiscount"
                    data["a.basket.discount.discountgroup"] = totalDiscount.toString()

                }
                if (discountsList.isNotEmpty()) {
                    data["a.basket.discount.list"] = discountsList.removePrefix(",")
                }
                if (previousProduct){
                    events += ",event731"
                }

// Set only after all fee, discount and event731 additions, because later changes to the events
// string would not reach the map.
data["&&events"] = events
                var messages = ""
                cartModel.cartMessages?.let { messagesList ->
                    for ((index, message) in messagesList.withIndex()) {
                        messages += ",${message.messageKey}"
                    }
                }
                if (messages.isNotEmpty()) {
                    data["a.basket.message"] = messages.removePrefix(",")
                }
                // Called on every shipment pass, but it only reads the first shipment.
                applyFodStatus(cartModel, data)
            }
        }
        return data
    }

    /**
     * Each showTemplate code of the first shipment overwrites the status, so the last code
     * decides: [FIRST_ORDER_DISCOUNT, OTHER] ends as not_eligible. isAbo is Unit once forEach has
     * run and null when any link in the chain is null, which is what yields unknown; an empty
     * template list writes no status at all.
     */
    private fun applyFodStatus(cartModel: CartModel, data: HashMap<String, String>) {
        val isAbo =
            cartModel.shipments?.get(0).let { it?.ixnoBex?.showTemplate?.forEach { code ->
                val status = when (code) {
                    "FIRST_ORDER_DISCOUNT",
                    "EMPTY_ABO_FOD" -> "eligible"
                    else -> "not_eligible"
                }
                data["app.cart.fod_status"] = status
            } }
        // only when no show template is available
        if (isAbo == null) {
            data["app.cart.fod_status"] = "unknown"
        }


    }



    /**
     * Collects the articles of all shipments into TlProduct entries and sends them with the
     * configured currency and the grand total; a cart without shipments sends an empty product
     * list.
     */
    fun trackCartView(cartModel: CartModel) {
        val products = mutableListOf<TlProduct>()
        val articles = cartModel.shipments?.flatMap { cartShipment ->
            cartShipment.articles.orEmpty()
        }

        if (articles?.isNotEmpty() == true) {
            articles.forEach { article ->
                products += TlProduct(
                    productShopId = article.psId,
                    productArticleId = article.id.toString(),
                    productQuantity = article.quantity,
                    productUnitPrice = article.modifiedPrice?.actualPrice?.value?.toDouble(),
                    productArticleVariantId = article.variantId

                )
            }
        }
        val analyticsCurrency =
            contextConfigController.staticConfig.websites.currency.code
        val basketValue = cartModel.summary?.grandTotal

        val data = TlCartEvent(
            page_type = "checkout_cart",
            currency = analyticsCurrency,
            cart_value = basketValue,
            products = products
        )
        trackingManager.track(
            TrackingEventData.TrackEventData(
                name = "cart_view",
                tlData = data
            )
        )
    }

    /** Whether the product page showed the subscription info; the cart overview reads it. */
    var aboInfoShown = false
        /**
         * Can only be changed through markAboInfoShown.
         */
        private set

    fun markAboInfoShown(shown: Boolean) {
        aboInfoShown = shown
    }

    fun trackConfigureAboBottomClick() {
        Analytics.trackAction("app.cart.click: configure_abo_button_bottom", null)
    }

    fun trackConfigureAboClick() {
        Analytics.trackAction("app.cart.click: configure_abo_button", null)
    }

    /**
     * Uses the context passed in for the orientation data, while trackMinOrderOverlay uses the
     * constructor's context. All three overlay methods report the same state name and differ only
     * in subsection path and page type.
     */
    fun trackAboConfigOverlay(context: Context){
        val data = adobeTracking.buildOrientationContext(context).toMutableMap()
        data["app.page.pagetype"] = "Checkout"
        adobeTracking.putSubsections(data, "/checkout/Abo Configuration Overlay")
        adobeTracking.trackState("app.checkout.overview", data)


    }

    fun trackMinOrderOverlay(isParamsVersion: Boolean){
        val data = adobeTracking.buildOrientationContext(context).toMutableMap()
        // When isParamsVersion is true, the page type is reported as product detail instead of
        // Checkout.
        data["app.page.pagetype"] = if (isParamsVersion) "product detail" else "Checkout"
        adobeTracking.putSubsections(data, "/checkout/Abo Minimum Order Quantity Overlay")
        adobeTracking.trackState("app.checkout.overview", data)
    }
    fun trackAboConfirmationOverlay(context: Context){
        val data = adobeTracking.buildOrientationContext(context).toMutableMap()
        data["app.page.pagetype"] = "Checkout"
        adobeTracking.putSubsections(data, "/checkout/Abo Confirmation Overlay")
        adobeTracking.trackState("app.checkout.overview", data)
    }


}
