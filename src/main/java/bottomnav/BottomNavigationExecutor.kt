package bottomnav

import android.app.Activity
import app.dialogs.ActivityNavigator
import app.referrer.R

/**
 * Starts the screen of a bottom-navigation item. Screens are started by class name with
 * CLEAR_TOP, so a tab that is already in the back stack is brought back to the front.
 */
class BottomNavigationExecutor {

    fun navigate(itemId: Int, activity: Activity) {
        val screen = screenFor(itemId) ?: return
        ActivityNavigator.startActivityByName(activity, screen)
    }

    /** The activity class name that an item id leads to, or null for an id that is no tab. */
    fun screenFor(itemId: Int): String? = when (itemId) {
        R.id.bottomNavigationHomeItem -> "de.belvevel.lib.presentation.home.HomeActivity"
        R.id.bottomNavigationSearchItem -> "de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity"
        R.id.bottomNavigationWishlistItem -> "de.belvevel.lib.feature.wishlist.ui.presentation.WishListActivity"
        R.id.bottomNavigationCartItem -> "de.belvevel.lib.feature.cart.ui.presentation.CartOverviewActivity"
        R.id.bottomNavigationProfileItem -> "de.belvevel.lib.presentation.profile.ProfileActivity"
        else -> null
    }
}
