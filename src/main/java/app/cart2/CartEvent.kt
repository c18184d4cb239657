/*
 * Lists the user actions the cart screen reports, as a sealed interface so handlers can match
 * every case. Most line-item actions identify the item by a Long id, while IxnobexToggleClicked
 * uses a String productId.
 */
package app.cart2

import de.belvevel.lib.api.model.cart.IxnoBex

sealed interface CartEvent {

    object RetryClicked : CartEvent

    object DismissClicked : CartEvent


    // ----LINE ITEM-----

    data class RemoveItem(val id: Long) : CartEvent

    /**
     * This event and AddRemoveCartSelection carry the same id and quantity fields, so a handler
     * can only tell them apart by type.
     */
    data class DropdownCartSelection(val id: Long, val quantity: Int) : CartEvent

    data class AddRemoveCartSelection(val id: Long, val quantity: Int) : CartEvent

    /**
     * Carries a product id, product path and variant id.
     */
    data class VariantClicked(
        val productId: String,
        val productPath: String,
        val variantId: Long
    ) : CartEvent


    // ----IXNOBEX----

    data class IxnobexConfigurationClicked(val autoshipmentinfo: IxnoBex) : CartEvent

    /**
     * Carries the target state, unlike IxnobexToggleClicked, which names only the product.
     */
    data class ToggleIxnobex(
        val id: Long, val ixnobexSelected: Boolean
    ) : CartEvent

    /**
     * Has no target state, so the receiver must work out the new value itself.
     */
    data class IxnobexToggleClicked(val productId: String) : CartEvent


    // ----WISHLIST----

    data class WishlistClicked(val articleId: Long) : CartEvent


    object ProceedClicked : CartEvent


    object ContinueClicked : CartEvent


    // ---SAVINGS PLAN----

    data class RemoveSavingsPlanClicked(val productTitle: String) : CartEvent


    object ClearSelectionClicked : CartEvent

}
