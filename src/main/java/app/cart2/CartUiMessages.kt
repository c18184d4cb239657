/*
 * Splits the cart messages sent by the server into two lists. One holds coupon and loyalty
 * conflict entries, kept as raw CartMessage values. The other holds snackbar messages built from
 * every message except two checkout-error codes. A conflict message therefore appears in both
 * lists. For example, LOYALTY_BENEFITS_COMBINATION_CONFLICT lands in conflictCouponItems and also
 * becomes a snackbar with a 5000 ms duration.
 */
package app.cart2

import app.snackbar.MessageType
import app.snackbar.SnackbarMessage
import de.belvevel.lib.api.model.cart.CartMessage

data class CartUiMessages(
    val conflictCouponItems: List<CartMessage> = emptyList(),
    val other: List<SnackbarMessage.Message> = emptyList(),
) {

    /**
     * Rebuilds both lists from the input alone, so earlier content is dropped. An empty input
     * gives two empty lists.
     */
    fun splitMessages(cartMessages: List<CartMessage>): CartUiMessages {
        return copy(
            conflictCouponItems = cartMessages.filterLoyaltyConflictCoupons(),
            other = cartMessages.toDisplayMessages()
        )
    }

    private fun List<CartMessage>.filterLoyaltyConflictCoupons() =
        filter { message ->
            message.code == "GENERAL_COUPON_INVALID_PRODUCTGROUP" ||
                    message.code == "LOYALTY_BENEFITS_COMBINATION_CONFLICT" ||
                    message.code == "LOYALTY_BENEFITS_FIRST_ORDER_DISCOUNT_CONFLICT"
        }

    /**
     * Only the two loyalty conflict codes get an explicit 5000 ms duration, and every other code
     * keeps the default that SnackbarMessage.Message gives it. A null translatedMessage becomes an
     * empty string.
     */
    private fun List<CartMessage>.toDisplayMessages(): List<SnackbarMessage.Message> {
        return excludeOrderErrors()
            .map { message ->
                when (message.code) {

                    "LOYALTY_BENEFITS_COMBINATION_CONFLICT",
                    "LOYALTY_BENEFITS_FIRST_ORDER_DISCOUNT_CONFLICT" ->
                        SnackbarMessage.Message(
                            type = MessageType.fromName(message.messageType),
                            key = message.messageKey,
                            text = message.translatedMessage.orEmpty(),
                            duration = 5000L,
                            couponCode = message.couponCode
                        )

                    else ->
                        SnackbarMessage.Message(
                            type = MessageType.fromName(message.messageType),
                            key = message.messageKey,
                            text = message.translatedMessage.orEmpty(),
                            couponCode = message.couponCode
                        )
                }
            }
    }

    /**
     * Drops the minimum-order and no-shipping-value codes, so they never reach the snackbar list.
     */
    private fun List<CartMessage>.excludeOrderErrors(): List<CartMessage> =
        filter { message ->
            message.code !=
                    "CHECKOUT_ERROR_MINORDER" &&
                    message.code != "CHECKOUT_OVERVIEW_NOSHIPPINGVALUE"
        }
}
