/*
 * Shows one recommendation row whose state comes from setup. setup must run after onFinishInflate
 * and before any adapter callback, and the four public lateinit fields must be assigned before an
 * item is shown or tapped. Shown items collect in seenEvents until detach sends them as one batch,
 * while a product tap sends its click event at once. A saved toggle made while logged out stores
 * the product in shared preferences and opens login; the caller replays it later through
 * restoreProduct. Scrolling keeps the two arrows in step with which end of the row is fully
 * visible.
 */
package de.belvevel.lib.presentation.recommendations

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.api3.EventTrackingClient
import app.auth.LoginStatusChecker
import app.auth.SessionClientProvider
import app.core.ConsentPrefs
import app.core.UrlParser
import app.core3.CustomerSettingsManager
import app.recommendation.ui.RecoUiModel
import app.url.UrlManager
import app.util2.AdvertisingIdProvider
import customer.CustomerSettingsData
import de.belvevel.R
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.recommendation.ZootopiaTrackingBody
import de.belvevel.lib.api.model.recommendation.ZootopiaTrackingEvent
import de.belvevel.lib.api.model.settings.PatchResponse
import de.belvevel.lib.presentation.pdp.ProductDetailActivity
import login.LoginNavigator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One recommendation section (title and a horizontal product list), inflated from
 * list_recommendations and filled by RecommendationsController through setup. A tap on a product
 * opens its detail page; the badge saves or unsaves it (logged out: the login screen opens and
 * the product is kept for restoreProduct). Seen products are sent in one batch on detach.
 */
class RecommendationsListView(context: Context, attrs: AttributeSet?) :
    RecommendationsListViewBase(context, attrs), RecommendationsAdapter.ClickListener {

    /**
     * Called only after a saved toggle succeeds, with the toggled product's id.
     */
    interface RecommendationListener {
        fun onRecommendationChanged(productId: Long)
    }

    /**
     * Assigned from outside this class. Reading one before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sessionClientProvider: SessionClientProvider
    lateinit var advertisingIdProvider: AdvertisingIdProvider
    lateinit var urlManager: UrlManager
    lateinit var consentPrefs: ConsentPrefs

    private lateinit var recoLayoutRoot: RelativeLayout
    private lateinit var title: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var leftArrow: AppCompatImageView
    private lateinit var rightArrow: AppCompatImageView

    /**
     * All null until setup. A toggle before setup counts as logged out, stores nothing and opens
     * no login, because every use is a safe call.
     */
    private var activity: Activity? = null
    private var staticConfig: StaticConfig? = null
    private var siteId = 0
    private var container = ""
    private var pageName = ""
    private var customerSettingsController: CustomerSettingsManager? = null
    private var customerSettingsData: CustomerSettingsData? = null
    private var sessionController: LoginStatusChecker? = null
    private var sharedPreferences: SharedPreferences? = null
    private var listener: RecommendationListener? = null
    private var loginNavigator: LoginNavigator? = null
    private var adapter: RecommendationsAdapter? = null

    /**
     * Every access is synchronized on the list itself, so flushSeenEvents can copy and clear it in
     * one step while onItemShown adds to it.
     */
    private val seenEvents = ArrayList<ZootopiaTrackingEvent>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        recoLayoutRoot = findViewById(R.id.reco_layout)
        title = findViewById(R.id.recommendations_title)
        recyclerView = findViewById(R.id.recycler_view)
        leftArrow = findViewById(R.id.iv_left_arrow)
        rightArrow = findViewById(R.id.iv_right_arrow)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        // With nested scrolling off, the horizontal row does not join a scrolling parent's nested
        // scroll.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only completely visible items count. When none is fully visible, both positions
                // are RecyclerView.NO_POSITION (-1), so both arrows show.
                updateArrows(
                    layoutManager.findFirstCompletelyVisibleItemPosition(),
                    layoutManager.findLastCompletelyVisibleItemPosition(),
                )
            }
        })
    }

    /** The right arrow hides at the list's end, the left one at its start. */
    private fun updateArrows(firstPosition: Int, lastPosition: Int) {
        // Before setup there is no adapter, and the arrows keep their current visibility.
        val count = adapter?.itemCount ?: return
        // Example: with 10 items and item 9 fully visible, the right arrow is hidden; with item 0
        // fully visible, the left arrow is hidden as well.
        rightArrow.visibility = if (lastPosition == count - 1) View.GONE else View.VISIBLE
        leftArrow.visibility = if (firstPosition == 0) View.GONE else View.VISIBLE
    }

    /**
     * Stores every collaborator the later callbacks read and replaces the adapter. The adapter
     * receives requestCode, loginSubstate and name, and passes them back in onItemClicked as
     * source, loginSubstate and container. The caption's {0} is replaced only when the caption has
     * it and petName is non-empty; otherwise the caption is shown unchanged, placeholder included.
     */
    fun setup(
        activity: Activity, staticConfig: StaticConfig, siteId: Int, recommendations: List<RecoUiModel>,
        caption: String, name: String, customerSettingsController: CustomerSettingsManager,
        customerSettingsData: CustomerSettingsData, sessionController: LoginStatusChecker,
        sharedPreferences: SharedPreferences, listener: RecommendationListener?, requestCode: Int,
        loginSubstate: String, petName: String, pageName: String, loginNavigator: LoginNavigator,
    ) {
        this.activity = activity
        this.staticConfig = staticConfig
        this.siteId = siteId
        this.container = name
        this.pageName = pageName
        this.customerSettingsController = customerSettingsController
        this.customerSettingsData = customerSettingsData
        this.sessionController = sessionController
        this.sharedPreferences = sharedPreferences
        this.listener = listener
        this.loginNavigator = loginNavigator
        // A new adapter on each setup drops the previous list, but seenEvents keeps any events
        // already collected.
        adapter = RecommendationsAdapter(recommendations, this, customerSettingsData, requestCode, loginSubstate, name)
        recyclerView.adapter = adapter
        // An empty section stays hidden.
        if (recommendations.isNotEmpty()) {
            // Visibility is only ever switched on here, so a later setup with an empty list leaves
            // an already shown section visible.
            title.visibility = View.VISIBLE
            visibility = View.VISIBLE
        }
        // "Picks for {0}" with pet name "Rex" gives "Picks for Rex".
        title.text = if (caption.contains("{0}") && petName.isNotEmpty()) caption.replace("{0}", petName) else caption
    }

    /** Search home shows the section compact: a smaller top margin and a bottom margin. */
    fun markAsSearchRecommendations() {
        // The bottom margin here is a pixel value, unlike the resource id passed for the title's
        // top.
        setTitleMargins(R.dimen.vertical_view_margin)
        setRootBottomMargin(resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin))
    }

    fun markAsHomeRecommendations() {
        setTitleMargins(R.dimen.activity_vertical_margin)
        // Home shows the section with no bottom margin.
        setRootBottomMargin(0)
    }

    /**
     * topMargin is a dimension resource id resolved here, not pixels. The title's sides and bottom
     * all use the horizontal margin.
     */
    private fun setTitleMargins(topMargin: Int) {
        val horizontal = resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin)
        val params = title.layoutParams as MarginLayoutParams
        params.setMargins(horizontal, resources.getDimensionPixelOffset(topMargin), horizontal, horizontal)
        title.layoutParams = params
    }

    /**
     * bottom is in pixels; the left, top and right margins are reset to 0.
     */
    private fun setRootBottomMargin(bottom: Int) {
        val params = recoLayoutRoot.layoutParams as MarginLayoutParams
        params.setMargins(0, 0, 0, bottom)
        recoLayoutRoot.layoutParams = params
    }

    /** Saves the product that was kept when the login screen opened (see toggleSavedProduct). */
    fun restoreProduct(productId: Long, position: Int, requestCode: Int, loginSubstate: String, delayed: Boolean) {
        // Runs the full toggle again. If the user is still logged out, it stores the product and
        // opens login once more.
        toggleSavedProduct(productId, position, requestCode, loginSubstate, delayed)
    }

    /** Sends the products seen so far, with performance consent. */
    fun detach() {
        // Without performance consent, the collected events are neither sent nor cleared.
        if (consentPrefs.isPerformanceConsent()) flushSeenEvents()
    }

    override fun onItemShown(recoUiModel: RecoUiModel?) {
        // Without an advertising id or a tracking id, the item adds no event.
        val visitor = advertisingIdProvider.advertisingId ?: return
        val trackingId = recoUiModel?.trackingId ?: return
        // Each show adds one event, so a product shown twice is reported twice in the batch.
        synchronized(seenEvents) { seenEvents.add(ZootopiaTrackingEvent(visitor, trackingId, "reco_seen")) }
    }

    /** The badge: saves or unsaves the product. */
    override fun onItemClicked(recoUiModel: RecoUiModel?, position: Int, source: Int, loginSubstate: String?) {
        recoUiModel ?: return
        // source serves as the login request code, and a null substate becomes "". With delayed
        // set, a successful toggle redraws the list after 500 ms.
        toggleSavedProduct(recoUiModel.productId, position, source, loginSubstate ?: "", true)
    }

    /** The card: opens the product's detail page. */
    override fun onBadgeClicked(recoUiModel: RecoUiModel, recoTrackingId: String?, position: Int, container: String) {
        // A missing link gives an empty path, which toAbsoluteUrl still turns into the url passed
        // on.
        val path = recoUiModel.link ?: ""
        val url = urlManager.toAbsoluteUrl(path)
        ProductDetailActivity.start(
            context, recoUiModel.productId.toString(), path, url, UrlParser.getFirstPathSegment(url),
            trackingOrigin = "recommended_product", isSponsoredProduct = recoUiModel.sponsored,
            container = container, slot = "${position + 1}", previousPage = pageName,
            variantId = recoUiModel.variantId.toLong(),
        )
        // Positions are tracked one-based: position 0 is sent as "1".
        Analytics.trackAction(
            "app.recommendations.click",
            mapOf("app.position" to "${position + 1}", "&&products" to ";${recoUiModel.productId};;;;"),
        )
        // A second click event is sent with no parameters.
        Analytics.logEvent("app_recommendations_click", null)
        // A click is sent at once on its own, unlike seen events, which wait for detach. It is
        // only sent with consent, a tracking id and an advertising id.
        if (recoTrackingId != null && consentPrefs.isPerformanceConsent()) {
            advertisingIdProvider.advertisingId?.let { visitor ->
                send(listOf(ZootopiaTrackingEvent(visitor, recoTrackingId, "reco_clicked")))
            }
        }
    }

    private fun toggleSavedProduct(productId: Long, position: Int, requestCode: Int, loginSubstate: String, delayed: Boolean) {
        // A null session controller counts as logged out.
        if (sessionController?.isLoggedIn() == true) {
            // Logged in without a settings controller, the toggle does nothing.
            val controller = customerSettingsController ?: return
            controller.toggleSavedProduct(productId, object : Callback<PatchResponse> {
                // A failure or a non-2xx answer only redraws the list; nothing is tracked and the
                // listener is not called.
                override fun onFailure(call: Call<PatchResponse>, t: Throwable) {
                    adapter?.notifyDataSetChanged()
                }

                override fun onResponse(call: Call<PatchResponse>, response: Response<PatchResponse>) {
                    if (!response.isSuccessful) {
                        adapter?.notifyDataSetChanged()
                        return
                    }
                    // Only a successful patch is tracked.
                    trackSavedToggle(productId, position)
                    if (delayed) {
                        // The delayed redraw runs on the main thread 500 ms later, while the
                        // listener below is told at once.
                        Handler(Looper.getMainLooper()).postDelayed({ adapter?.notifyDataSetChanged() }, 500)
                    } else {
                        adapter?.notifyDataSetChanged()
                    }
                    listener?.onRecommendationChanged(productId)
                }
            })
        } else {
            // Logged out: keep the product for restoreProduct and open the login screen.
            sharedPreferences?.edit()
                ?.putLong("KEY_SAVED_PRODUCT_ID", productId)
                ?.putInt("KEY_SAVED_PRODUCT_POSITION_AT_RECOS", position)
                ?.apply()
            // The product is stored even when no activity or navigator was set, but then no login
            // opens.
            activity?.let { loginNavigator?.openLogin(it, loginSubstate, requestCode) }
        }
    }

    /** Add or remove is read from the saved ids after the patch. */
    private fun trackSavedToggle(productId: Long, position: Int) {
        // The product counts as added when its id is in customerSettingsData's saved ids at the
        // time the answer arrives. Without data, it counts as removed.
        val saved = customerSettingsData?.let { productId in it.getSavedProductIds() } ?: false
        val event = if (saved) "app.recommendations_result.click: add_to_saved_products"
        else "app.recommendations_result.click: remove_from_saved_products"
        // The position is sent one-based under "app.recommendations", so position 4 is sent as
        // "5".
        Analytics.trackAction(event, mapOf("app.recommendations" to "${position + 1}", "&&products" to ";$productId;;;;"))
    }

    private fun flushSeenEvents() {
        // In a test harness nothing is sent and the list keeps its events.
        if (ActivityManager.isRunningInTestHarness()) return
        val events = synchronized(seenEvents) {
            // This return leaves flushSeenEvents itself, so an empty list sends no request.
            if (seenEvents.isEmpty()) return
            // The copy and the clear happen under one lock, so events added afterwards go into the
            // next flush.
            ArrayList(seenEvents).also { seenEvents.clear() }
        }
        send(events)
    }

    /** Without a tracking URL in the config nothing is sent; the answer is ignored. */
    private fun send(events: List<ZootopiaTrackingEvent>) {
        val baseUrl = staticConfig?.apiUrls?.zootopiaTrackingApi?.baseUrl ?: return
        // Each send builds a new client for the configured base URL, using the session-renewal
        // HTTP client.
        EventTrackingClient(baseUrl, sessionClientProvider.getSessionRenewalClientCallAlways())
            .trackEvent(siteId, ZootopiaTrackingBody(events))
            .enqueue(object : Callback<Any?> {
                // Failed batches are dropped and are not put back into seenEvents.
                override fun onFailure(call: Call<Any?>, t: Throwable) {}
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {}
            })
    }
}
