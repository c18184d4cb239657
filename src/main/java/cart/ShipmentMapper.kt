/*
 * Converts API shipments into ShipmentModel values for the cart screen. For each shipment it maps
 * the articles to CartItem, and it turns the shipment's message codes into top-slider items
 * through buildMessages and buildMessage. Those items get a delivery-date range from the selected
 * shipping type. When the shipment carries ixnobex data, it also derives an IxnoBexInfo whose
 * flags come from the showTemplate entries and from the seller's applied discounts.
 */
package cart

import app.analytics3.IxnobexUtil as IxnobexFormatter
import de.belvevel.lib.api.model.cart.CartMessage
import de.belvevel.lib.api.model.cart.Shipment
import app.cart2.IxnoBexInfo
import app.cart2.CartItem
import app.cart2.CartTopMessageSliderItem
import app.cart2.CartTopMessageType
import app.cart2.DeliveryDateInfo
import app.cart2.ShipmentModel

/**
 * Counts only for first-party ("1P") sellers, and only when at least one article has its
 * ixnobex discount applied; a missing article list gives false.
 */
private fun hasAppliedIxnobexDiscount(shipment: Shipment): Boolean {
    if (shipment.seller?.sellerType != "1P") return false
    return shipment.articles?.any {
        it.lineItemDiscounts?.ixnobexDiscount?.applied == true
    } ?: false
}

/**
 * Message order is preserved, and unknown codes contribute nothing. For example, codes
 * [CHECKOUT_ERROR_MINORDER, OTHER] give a single MIN_ORDER item, while
 * CHECKOUT_OVERVIEW_NOSHIPPINGVALUE alone gives a FREE_DELIVERY item followed by a DELIVERY_DATE
 * item. filterNotNull drops DELIVERY_ADDRESS items that buildMessage rejected.
 */
private fun buildMessages(messages: List<CartMessage>, deliveryDate: DeliveryDateInfo): List<CartTopMessageSliderItem> =
    messages.flatMap { msg ->
        when (msg.code) {
            "CHECKOUT_ERROR_MINORDER_MIXEDCART" -> listOf(msg.buildMessage(CartTopMessageType.MIN_ORDER))
            "CHECKOUT_ERROR_MINORDER" -> listOf(msg.buildMessage(CartTopMessageType.MIN_ORDER))
            "CHECKOUT_SHIPMENT_DELIVERY_ITEMS_NOT_ALLOWED" -> listOf(msg.buildMessage(
                CartTopMessageType.DELIVERY_ADDRESS
            ))

            "CHECKOUT_OVERVIEW_NOSHIPPINGVALUE" -> listOf(
                msg.buildMessage(CartTopMessageType.FREE_DELIVERY),
                msg.buildMessage(CartTopMessageType.DELIVERY_DATE, deliveryDate)
            )

            else -> emptyList()
        }
    }.filterNotNull().ifEmpty {
        // Without any known message, the delivery date is shown
        listOf(
            CartTopMessageSliderItem(
                type = CartTopMessageType.DELIVERY_DATE,
                minEdd = deliveryDate.minEdd,
                maxEdd = deliveryDate.maxEdd
            )
        )
    }

/**
 * Returns null only for DELIVERY_ADDRESS when there is no translated message. Every other type
 * always yields an item, and deliveryDate is read only for DELIVERY_DATE.
 */
fun CartMessage.buildMessage(
    type: CartTopMessageType,
    deliveryDate: DeliveryDateInfo? = null
): CartTopMessageSliderItem? =
    when (type) {
        CartTopMessageType.FREE_DELIVERY -> {
            CartTopMessageSliderItem(
                type = type,
                messageParameter = messageParams?.get(0),
                invalidateCart = invalidateCart
            )
        }

        CartTopMessageType.DELIVERY_DATE -> {
            CartTopMessageSliderItem(
                type = type,
                minEdd = deliveryDate?.minEdd,
                maxEdd = deliveryDate?.maxEdd
            )
        }

        CartTopMessageType.DELIVERY_ADDRESS -> {
            // Text before the first dot becomes the title, and text after it becomes the text. For
            // example, "Not deliverable. Change address" gives the title "Not deliverable" and the
            // text "Change address". Any further dot-separated parts are ignored.
            val split = translatedMessage?.split('.') ?: return null
            CartTopMessageSliderItem(
                type = type,
                text = split.getOrNull(1)?.trim(),
                title = split.getOrNull(0),
                invalidateCart = invalidateCart
            )
        }

        else -> CartTopMessageSliderItem(
            type = type,
            messageParameter = messageParams?.get(0),
            text = translatedMessage,
            invalidateCart = invalidateCart
        )
    }

/**
 * A null or empty receiver gives an empty list; otherwise there is one ShipmentModel per shipment,
 * in input order.
 */
fun List<Shipment>?.toShipments(): List<ShipmentModel> {
    val shipments = this
    if (shipments.isNullOrEmpty()) return emptyList()
    return ArrayList<ShipmentModel>().apply {
        shipments.forEach { shipment ->
            val items = shipment.articles?.map { article -> CartItem(article) } ?: emptyList()

            // A shipment with no message list gets no items at all. The delivery-date fallback in
            // buildMessages applies only when a list exists but yields nothing.
            val bubbles: List<CartTopMessageSliderItem> =
                shipment.messages?.let {
                    buildMessages(
                        it, DeliveryDateInfo(
                            minEdd = shipment.selectedShippingType?.minDeliveryDays.toString(),
                            maxEdd = shipment.selectedShippingType?.maxDeliveryDays.toString()
                        )
                    )
                } ?: emptyList()

            // Null when the shipment has no ixnobex, so all its flags are absent rather than
            // false.
            val ixnoBexInfo = shipment.ixnoBex?.let { ixnoBex ->
                val hasAppliedIxnobexDiscount = hasAppliedIxnobexDiscount(shipment)
                val hasSavingsNotCombinableMessage =
                    ixnoBex.showTemplate?.contains("SAVINGS_NOT_COMBINABLE") == true
                // The reminder is true only when a GENERAL_ABO or DEFICIT_FOR_FREE_SHIPPING
                // template is present, and then it takes IxnobexFormatter.enabled's value.
                // DEFICIT_FOR_FREE_SHIPPING therefore affects both this flag and hasFees.
                val disclaimerMessage = if (
                    ixnoBex.showTemplate?.any { template ->
                        template == "GENERAL_ABO" || template == "DEFICIT_FOR_FREE_SHIPPING"
                    } == true
                ) IxnobexFormatter.enabled else false
                val showIxnobexDeficitForABOMessage =
                    ixnoBex.showTemplate?.contains("DEFICIT_FOR_ABO") == true
                val showIxnobexDeficitForFreeShippingMessage =
                    ixnoBex.showTemplate?.contains("DEFICIT_FOR_FREE_SHIPPING") == true
                // hasDeficit reflects the DEFICIT_FOR_ABO template and hasFees reflects
                // DEFICIT_FOR_FREE_SHIPPING, not separate fee data.
                IxnoBexInfo(
                    info = ixnoBex,
                    isApplied = hasAppliedIxnobexDiscount,
                    hasNonCompatibleIxnobex = hasSavingsNotCombinableMessage,
                    shouldShowIxnobexReminder = disclaimerMessage,
                    hasDeficit = showIxnobexDeficitForABOMessage,
                    hasFees = showIxnobexDeficitForFreeShippingMessage
                )
            }

            // isBelvevel uses the same "1P" seller-type test that gates isApplied.
            add(
                ShipmentModel(
                    id = shipment.id,
                    shipmentTotal = shipment.shipmentTotal,
                    list = items,
                    seller = shipment.seller,
                    selectedShippingType = shipment.selectedShippingType,
                    isBelvevel = shipment.seller?.sellerType == "1P",
                    ixnoBexInfo = ixnoBexInfo,
                    messages = bubbles
                )
            )
        }
    }
}
