package de.belvevel.lib.feature.cart.ui.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.auth.LoginStatusChecker
import app.bottomnav.BottomNavItem
import com.belvevel.base.activities.BottomNavType
import de.belvevel.R
import tracking3.TrackingManager

/**
 * The native cart screen: the Cart tab of the bottom navigation, hosting CartFragment.
 */
class CartOverviewActivity : CartOverviewActivityBase(BottomNavType.FixedBottomNavType(BottomNavItem.Cart), false) {

    lateinit var cartFactory: LoginStatusChecker
    lateinit var trackingManager: TrackingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart_overview)
        // After recreation the fragment manager restores the fragment, so a new one is added only
        // when the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CartFragment.newInstance())
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CartOverviewActivity::class.java))
        }
    }
}
