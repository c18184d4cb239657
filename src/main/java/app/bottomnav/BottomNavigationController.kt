/*
 * Wires a BottomNavigationView to an activity. attach checks the current tab and routes taps to
 * the navigation executor and the click tracker. It also hides the bar while the keyboard is up,
 * checks the tab again on every start, and shows cart and wishlist counts as badges while the
 * activity is started. selectedItem is shared between calls of applySelection, so a mutable nav
 * type with no item of its own gets the last selected tab. setSelectedItem only takes effect at
 * the next attach or start.
 */
package app.bottomnav

import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.referrer.DrawableResources
import app.referrer.R
import customer.CustomerSettingsData
import bottomnav.BottomNavListener
import bottomnav.BottomNavigationExecutor
import app.cart.CommonCartData
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.belvevel.base.activities.BottomNavType
import kotlinx.coroutines.launch

class BottomNavigationController(
    private val customerSettingsData: CustomerSettingsData,
    private val commonCartData: CommonCartData,
    private val bottomNavigationExecutor: BottomNavigationExecutor,
) {

    /**
     * Falls back to Home until a nav type or setSelectedItem supplies a tab.
     */
    private var selectedItem = BottomNavItem.Home
    /**
     * Filled icon per menu item id, swapped in by applySelection for the checked item.
     */
    private val navItemIcons = mapOf(
        R.id.bottomNavigationHomeItem to DrawableResources.ic_home_filled,
        R.id.bottomNavigationSearchItem to DrawableResources.ic_search_filled,
        R.id.bottomNavigationWishlistItem to DrawableResources.ic_wishlist_filled,
        R.id.bottomNavigationCartItem to DrawableResources.ic_cart_filled,
        R.id.bottomNavigationProfileItem to DrawableResources.ic_person_filled,
    )

    fun setSelectedItem(navItem: BottomNavItem) {
        selectedItem = navItem
    }

    fun attach(
        navType: BottomNavType,
        bottomNavView: BottomNavigationView,
        activity: AppCompatActivity,
        trackingUseCase: BottomNavClickTracker,
    ) {
        applySelection(navType, bottomNavView)
        // The listener's return value decides whether the view marks the tapped item as selected.
        bottomNavView.setOnItemSelectedListener { item ->
            onNavItemSelected(activity, trackingUseCase, item)
        }
        // Only fixed nav types get a reselect handler, so only they send reselect events to the
        // listener.
        if (navType is BottomNavType.FixedBottomNavType) {
            bottomNavView.setOnItemReselectedListener { item ->
                onNavItemReselected(activity, trackingUseCase, item)
            }
        }
        // Returning view.onApplyWindowInsets keeps the decor view's normal inset handling after
        // the visibility change.
        activity.window.decorView.setOnApplyWindowInsetsListener { view, insets ->
            applyWindowInsets(bottomNavView, view, insets)
        }
        // onStart reapplies the selection, so the right tab is checked when the activity comes
        // back. onStop passes zero animations, which turns off the transition animation.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                restoreSelection(navType, bottomNavView)
            }

            override fun onStop(owner: LifecycleOwner) {
                activity.overridePendingTransition(0, 0)
            }
        })
        val badgeFlows = listOf(
            R.id.bottomNavigationCartItem to commonCartData.cartCount(),
            R.id.bottomNavigationWishlistItem to customerSettingsData.wishlistCount(),
        )
        activity.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collectors on stop and restarts them on start. Each
            // flow gets its own child coroutine because collect suspends, so collecting the first
            // flow would otherwise block the second.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                badgeFlows.forEach { (itemId, flow) ->
                    launch {
                        flow.collect { count ->
                            bindBadge(bottomNavView, itemId, count)
                        }
                    }
                }
            }
        }
    }

    private fun onNavItemSelected(
        activity: AppCompatActivity,
        trackingUseCase: BottomNavClickTracker,
        item: MenuItem,
    ): Boolean {
        // An id that matches no entry returns false, so the view does not select that item and
        // nothing is navigated or tracked.
        val navItem = BottomNavItem.entries.firstOrNull { it.bottomNavItemId == item.itemId } ?: return false
        bottomNavigationExecutor.navigate(navItem.bottomNavItemId, activity)
        navItem.trackItemClick(trackingUseCase)
        return true
    }

    private fun onNavItemReselected(
        activity: AppCompatActivity,
        trackingUseCase: BottomNavClickTracker,
        item: MenuItem,
    ) {
        val navItem = BottomNavItem.entries.firstOrNull { it.bottomNavItemId == item.itemId } ?: return
        // If the activity is not a BottomNavListener, the cast gives null and the reselect is only
        // tracked.
        navItem.onTopLevelReselected(activity as? BottomNavListener, trackingUseCase)
    }

    private fun restoreSelection(navExecutor: BottomNavType, navigationView: BottomNavigationView) {
        applySelection(navExecutor, navigationView)
    }

    // Hides the bottom navigation while the keyboard is shown.
    private fun applyWindowInsets(
        navigationView: BottomNavigationView,
        view: View,
        insets: WindowInsets,
    ): WindowInsets {
        val insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, view)
        // The bar is GONE whenever the IME inset is visible and VISIBLE otherwise.
        navigationView.visibility = if (insetsCompat.isVisible(WindowInsetsCompat.Type.ime())) {
            View.GONE
        } else {
            View.VISIBLE
        }
        return view.onApplyWindowInsets(insets)
    }

    private fun bindBadge(navigationView: BottomNavigationView, itemId: Int, count: Int) {
        applyBadge(navigationView, itemId, count)
    }

    private fun applyBadge(navigationView: BottomNavigationView, itemId: Int, count: Int) {
        // A count of zero removes the badge. Any other value, for example 3, shows that number
        // with the badge_offset shift on both axes.
        if (count == 0) {
            navigationView.removeBadge(itemId)
        } else {
            navigationView.getOrCreateBadge(itemId).run {
                number = count
                horizontalOffset = navigationView.resources.getDimensionPixelSize(R.dimen.badge_offset)
                verticalOffset = navigationView.resources.getDimensionPixelSize(R.dimen.badge_offset)
            }
        }
    }

    private fun applySelection(navExecutor: BottomNavType, navigationView: BottomNavigationView) {
        when (navExecutor) {
            is BottomNavType.FixedBottomNavType -> {
                // A fixed type always replaces the shared selection with its own item.
                selectedItem = navExecutor.navItem
            }

            is BottomNavType.MutableBottomNavType -> {
                // If the mutable type already has an item, that item is adopted. If not, the
                // shared selection is written back into it. For example, with selectedItem Cart
                // and navItem null, navItem becomes Cart and Cart is checked.
                navExecutor.navItem?.let { selectedItem = it }
                    ?: run { navExecutor.navItem = selectedItem }
            }

            else -> Unit
        }
        // The menu must contain the selected item's id, because the result is used without a null
        // check.
        val menuItem = navigationView.menu.findItem(selectedItem.bottomNavItemId)
        menuItem.isChecked = true
        navItemIcons[selectedItem.bottomNavItemId]?.let { iconRes ->
            menuItem.icon = ContextCompat.getDrawable(navigationView.context, iconRes)
        }
    }

}
