/*
 * Drives the campaign screen. It fills CampaignManagerView, fires a tracking request once at
 * construction, and handles the view's clicks: closing, navigating through a home intent or deep
 * link, and redeeming a coupon against the cart API. Every click is also sent to Analytics with
 * the app.campaign page name. The coupon call reports back through couponCallback, which shows a
 * toast and updates the redeem UI on the UI thread.
 */
package de.belvevel.lib.presentation.campaign

import android.app.Activity
import android.widget.Toast
import app.api3.CampaignTrackingClient
import app.auth.SessionClientProvider
import app.contextapi.ConfigStore
import app.contracts.DataSourceFactory
import app.contracts.Environment2
import coupon.CouponApi
import app.core3.NavigationIntents
import app.core3.RouterHandler
import app.deeplink.DeepLinkLauncher
import app.locale.CountryManager
import app.analytics.Analytics
import app.util2.ensureTrailingSlash
import de.belvevel.lib.R
import de.belvevel.lib.api.api.params.CouponApiBody
import de.belvevel.lib.api.model.campaign.ActiveCampaign
import de.belvevel.lib.api.model.cart.CartModel
import de.belvevel.lib.api.model.contextapi.StaticConfig
import java.util.UUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CampaignManagerPresenter(
    private val activity: Activity,
    private val staticConfig: StaticConfig,
    private val countryManager: CountryManager,
    private val campaignView: CampaignManagerView,
    private val campaignId: String,
    campaign: ActiveCampaign,
    private val sidCookieUtil: DataSourceFactory,
    private val httpClientHelper: SessionClientProvider,
    private val appIntentHelper: NavigationIntents,
    private val environmentHelper: RouterHandler,
    private val contextConfigData: ConfigStore,
    private val deepLinkingActivityHelper: DeepLinkLauncher
) : CampaignManagerView.Listener {
    /**
     * A new random id for each presenter instance. It is sent as deviceId in campaign tracking, so
     * two openings of the screen report different ids.
     */
    private val sessionId: String = UUID.randomUUID().toString()
    val tag: String = this::class.java.name

    /**
     * The tracking call is fire-and-forget. Success and failure are both ignored.
     */
    private val fetchCallback = object : Callback<String> {
        override fun onFailure(call: Call<String>, t: Throwable) {
            // the tracking result is not evaluated
        }

        override fun onResponse(call: Call<String>, response: Response<String>) {
            // the tracking result is not evaluated
        }
    }

    private val couponCallback = object : Callback<CartModel> {
        override fun onFailure(call: Call<CartModel>, t: Throwable) {
            showResultToast(false)
        }

        override fun onResponse(call: Call<CartModel>, response: Response<CartModel>) {
            showResultToast(response.isSuccessful)
        }
    }

    /**
     * The listener is set before setCampaignData, so view events raised while data binds already
     * reach this presenter.
     */
    init {
        campaignView.listener = this
        campaignView.setCampaignData(campaign)
        requestCampaign(campaign.campaignId)
    }

    /**
     * Tracking is skipped when no coupon provider base URL is configured. It is also skipped when
     * campaignId is null, though in that case the client object has already been built. The
     * sandbox flag is true only in the DEV environment.
     */
    private fun requestCampaign(campaignId: String?) {
        val baseUrl = staticConfig.apiUrls.couponProviderService?.baseUrl ?: return
        val country = countryManager.getCurrentCountry().siteId

        CampaignTrackingClient(
            baseUrl = baseUrl,
            siteId = country,
            client = httpClientHelper.plainClient,
            sandbox = environmentHelper.environment == Environment2.DEV
        ).trackCampaign(deviceId = sessionId, campaignId = campaignId ?: return).enqueue(fetchCallback)
    }

    /**
     * A new map is built on each call, so keys added by one tracking method never carry over into
     * another.
     */
    private fun pageParams(): HashMap<String, String> = HashMap<String, String>().apply {
        put("app.pagename", "app.campaign")
    }

    /**
     * Wrapped in runOnUiThread because Toast and view updates must run on the main thread. A
     * success also hides or updates the redeem control for the constructor's campaignId.
     */
    private fun showResultToast(result: Boolean) {
        activity.runOnUiThread {
            if (result) {
                Toast.makeText(activity, activity.getString(R.string.coupon_redeem_success), Toast.LENGTH_LONG).show()
                campaignView.updateRedeemVisibility(campaignId)
            } else {
                Toast.makeText(activity, activity.getString(R.string.coupRedeemFailed), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onTargetPageClicked() {
        // The literal "empty" is sent as target_url, because trackExplore receives a non-null
        // value here.
        trackExplore("empty")
        activity.finish()
    }

    override fun onCloseClicked() {
        trackCloseClick()
        activity.finish()
    }

    override fun onRedeemCoupon(couponCode: String) {
        trackCopy(couponCode)
        // This local sessionId comes from the scope value and shadows the UUID field. If it is
        // null or empty, redemption stops silently after the copy has already been tracked.
        val sessionId = sidCookieUtil.scope.value?.takeIf { it.isNotEmpty() } ?: return
        val cartUrl = contextConfigData.staticConfig.apiUrls.cart.baseUrl.ensureTrailingSlash()
        CouponApi(cartUrl, httpClientHelper.sessionRenewalClientCallAlwaysWithoutCache)
            .addCoupon(CouponApiBody(couponCode), sessionId, countryManager.getCurrentCountry().siteId)
            .enqueue(couponCallback)
    }

    override fun onTargetLinkClicked(link: String?) {
        trackExplore(link)
        // A null or empty link falls back to the home screen. Any other link goes through the
        // deep-link launcher.
        if (link.isNullOrEmpty()) activity.startActivity(appIntentHelper.createHomeIntent(null))
        else deepLinkingActivityHelper.launch(link, false)
    }

    private fun trackCloseClick() { Analytics.trackAction("app.campaign.close_click", pageParams()) }

    private fun trackCopy(couponCode: String?) {
        val params = pageParams()
        // The cast requires a non-null code, and onRedeemCoupon always passes one.
        params["app.campaign.coupon_code"] = couponCode as String
        Analytics.trackAction("app.campaign.copy", params)
    }

    private fun trackExplore(link: String?) {
        val params = pageParams()
        link?.let { params["app.campaign.target_url"] = it }
        Analytics.trackAction("app.campaign.explore", params)
    }
}
