/*
 * Maps each bottom navigation tab to its menu item id and a tracking name. A click and a reselect
 * both send the same "app.menu.click: <name>" event; a reselect also notifies the listener.
 */
package app.bottomnav

import app.referrer.R
import bottomnav.BottomNavListener

enum class BottomNavItem(
    val bottomNavItemId: Int,
    private val trackingName: String,
) {
    Home(
        bottomNavItemId = R.id.bottomNavigationHomeItem,
        trackingName = "home",
    ),
    Search(
        bottomNavItemId = R.id.bottomNavigationSearchItem,
        trackingName = "search",
    ),
    Wishlist(
        bottomNavItemId = R.id.bottomNavigationWishlistItem,
        trackingName = "savedProducts",
    ),
    Cart(
        bottomNavItemId = R.id.bottomNavigationCartItem,
        trackingName = "cart",
    ),
    Profile(
        bottomNavItemId = R.id.bottomNavigationProfileItem,
        trackingName = "account",
    );

    /**
     * The event is tracked before the listener is told. A null activity means only the event is
     * sent.
     */
    fun onTopLevelReselected(
        activity: BottomNavListener?,
        trackingUseCase: BottomNavClickTracker,
    ) {
        trackingUseCase.track("app.menu.click: $trackingName")
        activity?.onItemReselected()
    }

    fun trackItemClick(trackingUseCase: BottomNavClickTracker) {
        trackingUseCase.track("app.menu.click: $trackingName")
    }
}
