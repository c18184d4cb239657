/*
 * Pairs a tab type with a visibility flag that ProductDetailState filters on.
 */
package app.product2

data class ProductDetailTab(
    val item: PdpTabType,
    val isVisible: Boolean
)
