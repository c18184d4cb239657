package app.navigation

import android.content.Context

/**
 * Opens the screen behind a menu item id; ids it does not know open nothing.
 */
interface MenuItemNavigator {
    fun navigate(id: Int, context: Context)
}
