package cart.state

import de.belvevel.R

/**
 * Hidden by default, and shows the price tooltip string unless stringRes is given.
 */
data class InfoMessage(
    val message: String?,
    val isVisible: Boolean = false,
    val stringRes: Int = R.string.price_tooltip
)
