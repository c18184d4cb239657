/*
 * Shows a horizontal carousel of product recommendations and reports clicks, impressions and
 * saved-product toggles. XML inflation triggers onFinishInflate, which binds the child views;
 * setup must be called next to store the collaborators, build the adapter and set the title. The
 * adapter then calls back into onProductClicked, onProductSeen and onSaveProductRequested. Clicks
 * are sent to the tracking service at once. Impressions are buffered in seenEvents and sent as one
 * batch when the view is detached. Saving a product patches it through the settings controller
 * when logged in; otherwise the product is recorded in shared preferences and the login screen is
 * launched.
 */
package de.belvevel.lib.presentation.pdp.tabs.detail.recommendations

import tracking.ZootopiaTrackingService

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import api.ApiClientFactory

import app.auth.LoginStatusChecker as SessionController

import com.adobe.marketing.mobile.MobileCore

import de.belvevel.R
import de.belvevel.lib.api.model.contextapi.ContextConfig
import de.belvevel.lib.api.model.recommendation.Recommendation
import de.belvevel.lib.api.model.recommendation.ZootopiaTrackingBody
import de.belvevel.lib.api.model.recommendation.ZootopiaTrackingEvent
import de.belvevel.lib.api.model.settings.PatchResponse
import login.LoginNavigator as LoginActivitySelector
import de.belvevel.lib.presentation.pdp.ProductDetailActivity

import app.url.AppUrlBuilder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import adapter.RecommendationsAdapter

import privacy.TrackingPolicy

import decoration.SpaceItemDecoration

import core.CustomerSettingsController
import core.FeatureToggles
import app.analytics.Analytics as TrackingHelper

/**
 * The view widgets are lateinit and only assigned in bindViews, so calling setup, setCompactLayout
 * or setDefaultLayout before inflation finishes throws UninitializedPropertyAccessException.
 */
class RecommendationsListView : LinearLayout, RecommendationsAdapter.Listener {

    private lateinit var recoLayoutRoot: RelativeLayout
    private lateinit var title: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var leftArrow: AppCompatImageView
    private lateinit var rightArrow: AppCompatImageView

    /**
     * These stay null until setup runs, and every use null-checks them, so a missing collaborator
     * quietly skips its step instead of failing.
     */
    private var adapter: RecommendationsAdapter? = null
    private var sessionController: SessionController? = null
    private var listener: SavedProductListener? = null
    private var customerSettingsController: CustomerSettingsController? = null
    private var activity: Activity? = null
    private var sharedPreferences: SharedPreferences? = null
    private var siteId: Int? = null
    private var config: ContextConfig? = null
    private var visitorId: String? = null
    private var loginActivitySelector: LoginActivitySelector? = null

    /**
     * Impression buffer appended to by onProductSeen and emptied only by flushSeenEvents; each
     * callback adds a new entry, so one product can appear several times.
     */
    private val seenEvents = ArrayList<ZootopiaTrackingEvent>()

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    /**
     * Forwards the fully visible range to updateArrows on every scroll; it shares the layout
     * manager instance installed in bindViews.
     */
    private class ScrollListener(
            private val layoutManager: LinearLayoutManager,
            private val view: RecommendationsListView) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Both calls return RecyclerView.NO_POSITION (-1) when no item is fully visible, and
            // updateArrows receives that value unchanged.
            val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            view.updateArrows(firstPosition, lastPosition)
        }
    }

    /**
     * The end-of-list check wins over the start check. With 10 items: last 9 hides right and shows
     * left; first 0, last 3 hides left; first 2, last 5 shows both. If every item fits (first 0,
     * last 9), left still shows. Arrows change only after a scroll event, so their initial state
     * comes from the layout.
     */
    private fun updateArrows(firstPosition: Int, lastPosition: Int) {
        // Arrows
        val adapter = recyclerView.adapter
        adapter?.let {
            if (lastPosition == it.itemCount-1) {
                rightArrow.visibility = GONE
                leftArrow.visibility = VISIBLE
            } else {
                if (firstPosition != 0) {
                    rightArrow.visibility = VISIBLE
                    leftArrow.visibility = VISIBLE
                } else {
                    leftArrow.visibility = GONE
                    rightArrow.visibility = VISIBLE
                }
            }
        }
    }

    private fun bindViews() {
        recoLayoutRoot = findViewById(R.id.reco_layout)
        title = findViewById(R.id.recommendations_title)
        recyclerView = findViewById(R.id.recycler_view)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager

        val spaceWidth = resources.getDimension(R.dimen.recycler_view_item_space).toInt()
        recyclerView.addItemDecoration(SpaceItemDecoration(spaceWidth))
        // Stops the carousel from taking part in nested scrolling with an enclosing scrolling
        // parent.
        recyclerView.isNestedScrollingEnabled = false
        leftArrow = findViewById(R.id.iv_left_arrow)
        rightArrow = findViewById(R.id.iv_right_arrow)
        recyclerView.addOnScrollListener(ScrollListener(layoutManager, this))
    }

    /**
     * Runs after the XML children exist, so findViewById can resolve them; the only constructor
     * takes AttributeSet, so this view is built by inflation.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
    }

    private fun isLoggedIn(): Boolean {
        // A null controller counts as logged out, which sends saves down the login path.
        return sessionController?.isLoggedIn ?: false
    }

    /**
     * Records the product id and its zero-based carousel position before the login screen opens;
     * apply() writes asynchronously, and with null preferences nothing is stored.
     */
    private fun saveLastViewed(productId: Int, position: Int) {
        sharedPreferences?.let {
            with(it.edit()) {
                putInt("KEY_SAVED_PRODUCT_ID", productId)
                putInt("KEY_SAVED_PRODUCT_POSITION_AT_RECOS", position)
                apply()
            }
        }
    }

    /**
     * Each call replaces the adapter. The title and this view are made visible only for a
     * non-empty list; an empty list leaves their visibility as it was.
     */
    private fun setupAdapter(recommendations: MutableList<Recommendation>, requestCode: Int, loginSubstate: String) {
        adapter = RecommendationsAdapter(
                recommendations, this, customerSettingsController, requestCode, loginSubstate)
        recyclerView.adapter = adapter
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)
        if (recommendations.isNotEmpty()) {
            title.visibility = View.VISIBLE
            visibility = View.VISIBLE
        }
    }

    private fun sendTrackingPayload(payload: ZootopiaTrackingBody) {
        // Both the tracking endpoint and siteId are required; if either is missing, the payload is
        // dropped without notice.
        val api = config?.services?.zootopiaTrackingApi ?: return
        siteId ?: return
        ZootopiaTrackingService(api, ApiClientFactory.create(context))
            .sendEvents(siteId!!, payload)
            .enqueue(EmptyCallback())
    }

    private fun trackRecommendationClick(trackingId: String) {
        val visitor = visitorId ?: return
        // Click tracking needs a visitor id and is skipped under a test harness; each click is
        // sent immediately as a one-event batch.
        if (ActivityManager.isRunningInTestHarness()) return
        val events = ArrayList<ZootopiaTrackingEvent>()
        events.add(ZootopiaTrackingEvent(visitor, trackingId, "reco_clicked"))
        sendTrackingPayload(ZootopiaTrackingBody(events))
    }

    /**
     * Synchronized on this view. The buffer is copied and then cleared, so events added later
     * start a new batch; a batch skipped by sendTrackingPayload is not retried.
     */
    @Synchronized
    private fun flushSeenEvents() {
        if (seenEvents.isEmpty()) return
        if (ActivityManager.isRunningInTestHarness()) return
        val events = ArrayList<ZootopiaTrackingEvent>()
        events.addAll(seenEvents)
        seenEvents.clear()
        sendTrackingPayload(ZootopiaTrackingBody(events))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Consent is checked only here, at flush time; without consent the buffered impressions
        // stay in seenEvents.
        if (TrackingPolicy.isAllowed(context)) {
            flushSeenEvents()
        }
    }

    private fun trackSavedToggle(isSavedProduct: Boolean, productId: Int, position: Int) {
        trackSavedProductToggle(isSavedProduct, productId, position)
    }

    companion object {
        /**
         * Lives in the companion so it can be called without a view. The position is sent
         * one-based, and productId 42 yields the products string ";42;;;;". isSavedProduct is the
         * state after the patch and selects the add or remove event name.
         */
        fun trackSavedProductToggle(isSavedProduct: Boolean, productId: Int, position: Int) {
            val props = HashMap<String, String>()
            props["app.recommendations"] = "${position+1}"
            props["&&products"] = ";{pid};;;;".replace("{pid}", productId.toString())
            val eventName = if (isSavedProduct) {
                "app.recommendations_result.click: add_to_saved_products"
            } else {
                "app.recommendations_result.click: remove_from_saved_products"
            }
            MobileCore.trackAction(eventName, props)
        }
    }

    override fun onProductClicked(product: Recommendation, trackingId: String, position: Int) {
        // product.link is appended to the base URL to build the absolute link passed on to the
        // detail screen.
        val link = "${AppUrlBuilder.baseUrl()}${product.link}"
        ProductDetailActivity.Companion.openProduct(
                context, "${product.productId}",
                product.link, link, AppUrlBuilder.toDeepLink(link), "recommended_product", "")

        // The Adobe and analytics events below are sent whether or not TrackingPolicy allows
        // tracking; only the click sent to the tracking service is gated. Position 0 is reported
        // as "1".
        val props = HashMap<String, String>()
        props["app.position"] = "${position+1}"
        props["&&products"] = ";{pid};;;;".replace("{pid}", "${product.productId}")
        MobileCore.trackAction("app.recommendations.click", props)

        TrackingHelper.logEvent("app_recommendations_click", null)

        val trackingAllowed = TrackingPolicy.isAllowed(context)
        if (trackingAllowed) {
            trackRecommendationClick(trackingId)
        }
    }

    override fun onProductSeen(product: Recommendation) {
        // Impressions are buffered without a consent check; consent is applied when the buffer is
        // flushed on detach.
        val visitor = visitorId ?: return
        seenEvents.add(ZootopiaTrackingEvent(visitor, product.trackingId, "reco_seen"))
    }

    override fun onSaveProductRequested(product: Recommendation, position: Int,
                                        requestCode: Int, loginSubstate: String) {
        // Saves requested from the adapter always use the delayed refresh.
        toggleSavedProduct(product.productId, position, requestCode, loginSubstate, true)
    }

    fun setCompactLayout() {
        // Inside a LinearLayout subclass, LayoutParams means LinearLayout.LayoutParams, so the
        // cast needs the title's parent to be a LinearLayout. The compact variant uses
        // vertical_view_margin on top and gives the root a bottom margin.
        val titleParams = title.layoutParams as LayoutParams
        titleParams.setMargins(resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin),
                resources.getDimensionPixelOffset(R.dimen.vertical_view_margin),
                resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin),
                resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin))
        title.layoutParams = titleParams

        val rootParams = recoLayoutRoot.layoutParams as LayoutParams
        rootParams.setMargins(0, 0, 0,
                resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin))
        recoLayoutRoot.layoutParams = rootParams
    }

    fun setDefaultLayout() {
        // Same as the compact layout, but with activity_vertical_margin on top and no margins on
        // the root.
        val titleParams = title.layoutParams as LayoutParams
        titleParams.setMargins(resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin),
                resources.getDimensionPixelOffset(R.dimen.activity_vertical_margin),
                resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin),
                resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin))
        title.layoutParams = titleParams

        val rootParams = recoLayoutRoot.layoutParams as LayoutParams
        rootParams.setMargins(0, 0, 0, 0)
        recoLayoutRoot.layoutParams = rootParams
    }

    fun refreshAdapter() {
        // Rebinds every item so each item redraws from the adapter's current data.
        adapter?.notifyDataSetChanged()
    }

    /**
     * When logged in, patches through the controller; if the controller is null, nothing happens.
     * When logged out, stores the product and launches login with requestCode; with a null
     * activity only the preferences write happens.
     */
    fun toggleSavedProduct(productId: Int, position: Int, requestCode: Int, loginSubstate: String,
                                   delayed: Boolean) {
        if (isLoggedIn()) {
            customerSettingsController?.let { controller ->
                controller.patchSavedProduct(productId, object : Callback<PatchResponse> {
                    // Failed calls and unsuccessful responses only rebind the list; no tracking is
                    // sent and the listener is not called.
                    override fun onFailure(call: Call<PatchResponse>, t: Throwable) {
                        refreshAdapter()
                    }

                    override fun onResponse(call: Call<PatchResponse>, response: Response<PatchResponse>) {
                        if (!response.isSuccessful) {
                            refreshAdapter()
                            return
                        }
                        // The new saved state is read back from controller.savedProductIds after
                        // the patch instead of being passed in.
                        val hasSavedProduct = controller.savedProductIds().contains(productId)
                        trackSavedToggle(hasSavedProduct, productId, position)
                        if (delayed) {
                            // The delayed rebind is posted to the main looper after 500 ms, while
                            // the listener below is notified at once in either case.
                            android.os.Handler(Looper.getMainLooper()).postDelayed( {
                                refreshAdapter()
                            }, 500)
                        } else {
                            refreshAdapter()
                        }
                        listener?.onSavedStateChanged(productId)
                    }
                })
            }
        } else {
            // Not logged in: remember the product and open the login screen
            saveLastViewed(productId, position)
            activity?.let { a ->
                loginActivitySelector?.launch(a, loginSubstate, requestCode)
            }
        }
    }

    /**
     * Call once after inflation. The caption placeholder is replaced only when the pet name is
     * non-empty: "Picks for {0}" with "Rex" becomes "Picks for Rex", and with an empty name the
     * literal "{0}" stays.
     */
    fun setup(activity: Activity?, config: ContextConfig?, siteId: Int,
              recommendations: MutableList<Recommendation>, caption: String,
              customerSettingsController: CustomerSettingsController,
              sessionController: SessionController?,
              sharedPreferences: SharedPreferences?,
              listener: SavedProductListener?, requestCode: Int,
              loginSubstate: String, petName: String,
              loginActivitySelector: LoginActivitySelector?) {
        this.sharedPreferences = sharedPreferences
        this.activity = activity
        this.customerSettingsController = customerSettingsController
        this.sessionController = sessionController
        this.listener = listener
        this.siteId = siteId
        this.config = config
        this.loginActivitySelector = loginActivitySelector
        // The visitor id is read once here; if it is null, impressions and clicks for this view
        // are not recorded.
        this.visitorId = FeatureToggles.visitorId(context)

        setupAdapter(recommendations, requestCode, loginSubstate)

        if (caption.contains("{0}") && petName.isNotEmpty()) {
            title.text = caption.replace("{0}", petName)
        } else {
            title.text = caption
        }
    }

    /**
     * Responses and failures from the tracking service are ignored.
     */
    private class EmptyCallback : Callback<Any> {
        override fun onFailure(call: Call<Any>, t: Throwable) {
        }
        override fun onResponse(call: Call<Any>, response: Response<Any>) {
        }
    }

    /**
     * Called after a successful saved-product patch, with the id whose saved state changed.
     */
    interface SavedProductListener {
        fun onSavedStateChanged(productId: Int)
    }
}
