package app.cart2

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.belvevel.R

/**
 * The kinds of message in the slider above a shipment, each with its title, subtitle, icon and title colour.
 */
enum class CartTopMessageType(
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    @DrawableRes val img: Int,
    @ColorRes val color: Int
) {
    MIN_ORDER(R.string.cart_top_message_min_order_title, R.string.cart_top_message_min_order_subtitle, R.drawable.ic_info, R.color.warning),
    DELIVERY_DATE(R.string.cart_top_message_delivery_date_title, R.string.top_animation_delivery_date_subtitle, R.drawable.ic_calendar, R.color.text_default),
    FREE_DELIVERY(R.string.cart_top_message_free_delivery_title, R.string.from_zoovality_get_free_shipping, R.drawable.ic_delivery, R.color.color_success),
    DELIVERY_ADDRESS(R.string.cart_top_message_delivery_address_title, R.string.cart_top_message_delivery_address_title, R.drawable.ic_info, R.color.color_error)
}
