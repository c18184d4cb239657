package app.cart.ui

/**
 * Bundles the cart control callbacks so they travel as one parameter.
 */
data class CartControlsActions(
    // Default button actions
    val onDefaultButtonClicked: () -> Unit,
    // Increment button actions
    val onPlusClick: () -> Unit,
    // Decrement button action
    val onMinusClick: () -> Unit,
    // Out of stock button action
    val onOutOfStockClick: () -> Unit,
    // Dropdown actions
    val onQuantitySelected: (Int) -> Unit
)
