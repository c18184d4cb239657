/*
 * Statuses of a shop-country change: in progress, applied, applied after logout, or failed.
 */
package app.config2

sealed class ShopState  {
    data object ShopChange : ShopState()
    data object ShopChangeWithLogout : ShopState()
    data object Loading : ShopState()
    data object Failure : ShopState()
}
