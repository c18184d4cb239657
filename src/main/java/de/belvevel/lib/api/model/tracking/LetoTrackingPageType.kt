/*
 * Page types sent in tracking bodies; the empty companion object can be extended by callers.
 */
package de.belvevel.lib.api.model.tracking

enum class LetoTrackingPageType {
    APP_HOME,
    APP_PRODUCT,
    APP_CART_OVERVIEW,
    APP_SEARCH,
    APP_WISHLIST,
    APP_REORDER;

    companion object
}
