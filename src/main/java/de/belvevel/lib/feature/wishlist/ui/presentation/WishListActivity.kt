/*
 * Hosts the wish list screen. On creation it reuses the WishListFragment already in the container,
 * as after recreation, or adds a new one, then collects MessageView messages whenever the activity
 * is at least started. The message view is bound to the widget_list RecyclerView in onResume and
 * hidden in onPause and onDestroy, so it is bound only between a resume and the next pause.
 * Pressing back returns RESULT_OK and finishes. Tracking data is tagged as saved products, with a
 * page name only for logged-in users.
 */
package de.belvevel.lib.feature.wishlist.ui.presentation

import de.belvevel.R
import app.bottomnav.BottomNavItem
import app.dialogs.ActivityNavigator
import app.auth.LoginStatusChecker as SessionController
import app.snackbar.MessageView
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.belvevel.base.activities.BottomNavType
import kotlinx.coroutines.launch
import wishlist3.WishListFragment

class WishListActivity: WishListActivityBase(BottomNavType.FixedBottomNavType(BottomNavItem.Wishlist), false) {

    override fun buildAdobeContextData(trackingName: String): Map<String, Any?> {
        return super.buildAdobeContextData(trackingName).toMutableMap().apply {
            put("app.page.section", "saved products")
            put("app.page.pagetype", "saved products")
            adobeTracking.putSubsections(this, "/savedproducts/home")
        }
    }

    override fun getAdobeTrackingName(): String? {
        // Gives a tracking name only when sessionController reports a login; for guests it returns
        // null.
        return if (sessionController.isLoggedIn()) "app.saved_products" else null
    }

    private val presenter = MessageView()

    private var wishListFragment: WishListFragment? = null

    /**
     * Must be assigned before getAdobeTrackingName runs, because that method reads it.
     */
    lateinit var sessionController: SessionController

    fun detachPresenter() {
        presenter.hide()
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        presenter.attachRecyclerView(recyclerView)
    }

    suspend fun collectMessages() {
        presenter.collectMessages()
    }

    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to every fragment in the manager, so the fragment that made the
        // request receives it through this activity.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_wishlist)
        val wishListFragment =
            (supportFragmentManager.findFragmentById(R.id.container) as? WishListFragment) ?: run {
                WishListFragment().also {
                    ActivityNavigator.replaceFragment(
                        supportFragmentManager,
                        it,
                        R.id.container
                    )
                }
            }
        this.wishListFragment = wishListFragment

        // Collects the presenter's messages while the activity is at least started
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectMessages()
            }
        }

       onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        detachPresenter()
    }

    @Override
    override fun onPause() {
        super.onPause()
        detachPresenter()
    }

    @Override
    override fun onResume() {
        // The list is bound again on each resume because onPause hides the message view.
        attachRecyclerView(findViewById(R.id.widget_list))
        super.onResume()
    }

    companion object {
        private val TAG = WishListActivity::class.java.simpleName

        fun start(context: Context) {
            val intent = Intent(context, WishListActivity::class.java)
            // REORDER_TO_FRONT brings an existing instance of this activity forward instead of
            // stacking a second one.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            context.startActivity(intent)
        }
    }
}
