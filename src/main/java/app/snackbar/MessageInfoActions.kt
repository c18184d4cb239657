/*
 * Holds the undo and coupon-code callbacks that MessageQueue hands to its list adapter.
 */
package app.snackbar

data class MessageInfoActions(
    val onUndo: () -> Unit,
    val onCouponCodeApply: (String) -> Unit
)
