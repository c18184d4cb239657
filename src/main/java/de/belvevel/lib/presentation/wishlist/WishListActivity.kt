/*
 * Hosts the wish list fragment under the bottom navigation and reports page views, exits and
 * screen analytics. The fragment is reused from the container when the fragment manager already
 * holds one; otherwise it is created and added. While started, the activity collects information
 * from a recycler helper, which is started on resume and stopped on pause and on destroy.
 * Companion helpers open the screen and bring an existing instance to the front.
 */
package de.belvevel.lib.presentation.wishlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.auth.LoginStatusChecker as SessionController
import de.belvevel.R
import de.belvevel.lib.ui.ContextLauncher
import de.belvevel.lib.ui.PageConfig
import de.belvevel.lib.ui.ScreenId
import javax.inject.Inject
import kotlinx.coroutines.launch
import xi.RecyclerHelper
import ye.add
import zi.AnalyticsTracker

class WishListActivity : BaseBottomNavActivity(PageConfig.Screen(ScreenId.Wishlist), false) {
    private var fragment: WishListFragment? = null

    @Inject
    lateinit var sessionController: SessionController

    private val recyclerHelper = RecyclerHelper()

    companion object : ContextLauncher {
        val LOG_TAG = WishListActivity::class.java.simpleName

        override fun launch(context: Context) {
            start(context)
        }

        @JvmStatic
        fun start(context: Context) {
            Intent(context, WishListActivity::class.java).apply {
                // Brings an already running instance to the front instead of stacking a new one.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }.also { context.startActivity(it) }
        }

        fun startForResult(activity: Activity, requestCode: Int) {
            Intent(activity, WishListActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }.also {
                activity.startActivityForResult(it, requestCode)
            }
        }

        override fun prepare(context: Context) {
        }
    }

    /**
     * Besides returning the params, each call also reports the screen to the analytics tracker.
     */
    override fun trackingParams(trackingName: String): Map<String, String> {
        val map = super.trackingParams(trackingName).toMutableMap()
        map["app.page.section"] = "saved products"
        map["app.page.pagetype"] = "saved products"
        AnalyticsTracker.trackScreen(map, "/savedproducts/home")
        return map
    }

    override fun trackingKey(): String? {
        // Logged-out users get no tracking key.
        return if (sessionController.isLoggedIn()) "app.saved_products" else null
    }

    override fun onPageOpened() {
        trackPageView()
    }

    override fun onPageClosed() {
        trackPageExit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to every attached fragment so the wish list fragment receives it
        // too.
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onBackPressed() {
        // Set before going back so a caller that used startForResult sees RESULT_OK.
        this.setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_container)

        // After recreation the fragment manager restores the old fragment, and reusing it avoids
        // adding a second one to the container.
        this.fragment = (supportFragmentManager.findFragmentById(R.id.container) as? WishListFragment)
            ?: WishListFragment().also {
                supportFragmentManager.add(it, R.id.container)
            }

        lifecycleScope.launch {
            // Collection runs only while the activity is at least started; it is cancelled on stop
            // and restarted on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectInformation()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTracking()
    }

    override fun onPause() {
        super.onPause()
        stopTracking()
    }

    override fun onResume() {
        // Paired with the stop in onPause, so tracking runs only while the activity is resumed.
        startTracking(this, findViewById(R.id.layout_message_information))
        super.onResume()
    }

    fun stopTracking() {
        recyclerHelper.stop()
    }

    fun startTracking(context: Context, recyclerView: RecyclerView?) {
        recyclerHelper.start(context, recyclerView)
    }

    suspend fun collectInformation() {
        recyclerHelper.collectInformation()
    }
}
