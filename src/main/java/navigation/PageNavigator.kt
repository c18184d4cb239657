package navigation

import android.content.Context
import android.content.Intent
import de.belvevel.lib.presentation.profile.ProfileActivity

/**
 * Opens the customer's own pages (account, orders, settings) on the profile screen.
 */
object PageNavigator {
    fun open(context: Context?) {
        context?.startActivity(Intent(context, ProfileActivity::class.java))
    }
}
