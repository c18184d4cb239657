/*
 * Maps a selected menu item id to the matching screen launch, started from the given context.
 */
package app.wiring

import de.belvevel.R
import android.content.Context
import app.navigation.MenuItemNavigator
import account.AccountContent
import de.belvevel.lib.feature.cart.ui.presentation.CartOverviewActivity
import de.belvevel.lib.feature.wishlist.ui.presentation.WishListActivity
import de.belvevel.lib.presentation.home.HomeActivity
import de.belvevel.lib.presentation.profile.ProfileActivity
import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity

// =======================
// Navigation
// =======================

class MenuNavigator : MenuItemNavigator {
    override fun navigate(id: Int, context: Context) {
        // An id outside the five listed menu items falls through without navigating anywhere.
        when(id) {
            R.id.menu_home -> {
                HomeActivity.startHome(context, false)
            }
            R.id.menu_profile -> {
                // The profile screen opens on its overview section.
                ProfileActivity.launch(context, AccountContent.Overview)
            }
            R.id.menu_shopping_cart -> {
                CartOverviewActivity.start(context = context)
            }
            R.id.menu_favorites -> {
                WishListActivity.start(context = context)
            }
            R.id.menu_search -> {
                // Search opens with the current pet shown first.
                SearchHomeActivity.start(context = context, showCurrentPetFirst = true)
            }
        }
    }
}
