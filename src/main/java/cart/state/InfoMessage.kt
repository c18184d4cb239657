package cart.state

import de.belvevel.R

/**
 * Hidden by default, and shows the price tooltip string unless stringRes is given.
 */
data class InfoMessage(
    val message: String?,
    val isVisible: Boolean = false,
    val stringRes: Int = R.string.price_tooltip
) {
    /** The literal text, when the message has one; otherwise stringRes is shown. */
    val text: String? get() = message
    val textRes: Int get() = stringRes
}
