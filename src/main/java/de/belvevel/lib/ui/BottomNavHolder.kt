/*
 * Wires a BottomNavigationView to an activity. It checks the current screen's item and gives it a
 * filled icon, sends item taps and reselects to ScreenId navigation, hides the bar while the
 * keyboard shows, and keeps the cart and wishlist badges fed from flows while the activity is
 * started. One holder keeps a single selectedNavItem across setup calls, so an ActivityConfig with
 * no screenId takes the last selected screen and writes it back into itself.
 */
package de.belvevel.lib.ui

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
import cart.CartCounter
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.belvevel.R
import kotlinx.coroutines.launch
import settings.CustomerSettingsController

class BottomNavHolder(
    private val customerSettingsController: CustomerSettingsController,
) {
    /**
     * When an entry exists, selectNavItem swaps the checked item's icon to this filled drawable.
     */
    private val menuIconResIds: Map<Int, Int> = mapOf(
        R.id.bottomNavigationHomeItem to R.drawable.ic_house_filled,
        R.id.bottomNavigationSearchItem to R.drawable.ic_lupe_filled,
        R.id.bottomNavigationWishlistItem to R.drawable.ic_heart_filled,
        R.id.bottomNavigationCartItem to R.drawable.ic_cart_filled,
        R.id.bottomNavigationProfileItem to R.drawable.ic_person_filled,
    )

    fun setupBottomNavView(
        navType: NavType,
        bottomNavView: BottomNavigationView,
        activity: AppCompatActivity,
        trackingUseCase: TrackingUseCase,
    ) {
        // Selecting here, before any lifecycle callback, makes the bar correct as soon as setup
        // returns.
        selectNavItem(navType, bottomNavView)

        bottomNavView.setOnItemSelectedListener {
            onNavItemSelected(activity, trackingUseCase, it)
        }

        // Only Tab types get a reselect listener, so reselecting an item on an ActivityConfig
        // screen does nothing here.
        if (navType is NavType.Tab) {
            bottomNavView.setOnItemReselectedListener {
                onNavItemReselected(activity, trackingUseCase, it)
            }
        }
        activity.window.decorView.setOnApplyWindowInsetsListener { view, windowInsets ->
            onApplyInsets(bottomNavView, view, windowInsets)
        }

        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // This runs again on every start, so returning to this activity restores its own
                // item after another screen changed the shared selection.
                selectNavItem(navType, bottomNavView)
            }

            override fun onResume(owner: LifecycleOwner) {
                // Passing zero for both animations turns off the transition animation on each
                // resume.
                activity.overridePendingTransition(0, 0)
            }
        })

        // Badge counters shown on the bottom navigation items
        val badgeCounts = listOf(
            R.id.bottomNavigationCartItem to CartCounter.itemCount(),
            R.id.bottomNavigationWishlistItem to customerSettingsController.wishlistItemCount(),
        )
        activity.lifecycleScope.launch {
            // Collectors are cancelled when the activity drops below STARTED and are launched
            // fresh on the next start.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                badgeCounts.forEach { (viewId, flow) ->
                    launch {
                        flow.collect {
                            updateBadge(bottomNavView, viewId, it)
                        }
                    }
                }
            }
        }
    }

    private fun updateBadge(
        bottomNavView: BottomNavigationView,
        itemId: Int,
        number: Int,
    ) = when (number == 0) {
        true -> bottomNavView.removeBadge(itemId)
        false -> bottomNavView.getOrCreateBadge(itemId).setNumber(number)
    }

    private fun selectNavItem(navType: NavType, bottomNavView: BottomNavigationView) {
        // Tab always overwrites the shared selection. ActivityConfig overwrites it only when it
        // has a screenId. Otherwise the current selection is copied into navType, which changes
        // that object.
        when (navType) {
            is NavType.Tab -> selectedNavItem = navType.screenId
            is NavType.ActivityConfig -> navType.screenId
                ?.let { selectedNavItem = it } ?: run { navType.screenId = selectedNavItem }
        }

        val navItem = bottomNavView.menu.findItem(selectedNavItem.menuItemId)
        navItem.isChecked = true
        menuIconResIds[selectedNavItem.menuItemId]?.let {
            navItem.icon = ContextCompat.getDrawable(bottomNavView.context, it)
        }
    }

    fun setSelectedNavItem(navItem: ScreenId) {
        selectedNavItem = navItem
    }

    /**
     * Starts as Home, so an ActivityConfig without a screenId resolves to Home if nothing was
     * selected before.
     */
    private var selectedNavItem: ScreenId = ScreenId.Home

    companion object {
        private fun onNavItemSelected(
            activity: AppCompatActivity,
            trackingUseCase: TrackingUseCase,
            menuItem: MenuItem,
        ): Boolean {
            // Returning false for an id that matches no ScreenId tells the view not to show that
            // item as selected.
            val screenId = ScreenId.values().find {
                it.menuItemId == menuItem.itemId
            } ?: return false

            screenId.navigate(activity, trackingUseCase)
            return true
        }

        private fun onNavItemReselected(
            activity: AppCompatActivity,
            trackingUseCase: TrackingUseCase,
            menuItem: MenuItem,
        ) {
            val screenId = ScreenId.values().find {
                it.menuItemId == menuItem.itemId
            }

            // Ids that match no ScreenId are ignored.
            screenId?.onReselected(activity, trackingUseCase)
        }

        // Hides the bottom navigation while the keyboard is visible
        private fun onApplyInsets(
            bottomNavView: BottomNavigationView,
            view: View,
            insets: WindowInsets,
        ): WindowInsets {
            val rootWindowInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, view)
            bottomNavView.visibility =
                if (rootWindowInsets.isVisible(WindowInsetsCompat.Type.ime()))
                    View.GONE
                else
                    View.VISIBLE

            // Hands the insets to the view's default handling, so they are still applied after the
            // visibility change.
            return view.onApplyWindowInsets(insets)
        }
    }
}
