/*
 * Loads the refer-a-friend data and handles the screen's two actions. On construction it becomes
 * the view's listener and, when the static config has a refer-a-friend URL, enqueues four
 * independent Retrofit calls: referrer reward, referent reward, invitation link and
 * recommendations overview. The two reward values are kept in shared fields so the reward text is
 * shown only once both have arrived, in either order. The invitation link is stored for sharing,
 * and a tap on invite before it arrives only records analytics. Failures and unsuccessful
 * responses are ignored, leaving the view as it was.
 */
package de.belvevel.lib.presentation.home.referfriend

import android.app.Activity
import app.analytics.Analytics
import app.api3.ReferFriendClient
import app.auth.LoginStatusChecker
import app.auth.SessionClientProvider
import app.core.IntentHelper
import app.locale.CountryManager
import app.url.UrlManager
import de.belvevel.lib.R
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.referfriend.ReferFriendInvitationResponse
import de.belvevel.lib.api.model.referfriend.ReferFriendResponse
import de.belvevel.lib.api.model.referfriend.ReferFriendRewardResponse
import de.belvevel.lib.presentation.base.BaseWebActivity
import featureflags.FeatureAvailability
import java.util.HashMap
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReferFriendPresenter(
    private val activity: Activity,
    val view: ReferFriendView,
    private val staticConfig: StaticConfig,
    private val countryManager: CountryManager,
    private val sessionController: LoginStatusChecker,
    private val httpClientHelper: SessionClientProvider,
    private val zoopointsFeatureToggle: FeatureAvailability,
    private val intentUtil: IntentHelper,
    private val urlManager: UrlManager
) : ReferFriendView.Listener {

    /**
     * Holds the referrer reward as text, and stays null until that request succeeds.
     */
    private var referValue: String? = null

    private var rewardValue: String? = null

    /**
     * Assigned only by the invitation callback, and read only behind the isInitialized check in
     * onInviteClicked.
     */
    private lateinit var invitationLink: String

    /**
     * The getter is evaluated on each read, so the feature state is taken when the reward text is
     * shown, not when the presenter is built.
     */
    private val isZoopointsFeatureEnabled: Boolean get() = zoopointsFeatureToggle.isFeatureVisible()

    private val referValueCallback = object : Callback<ReferFriendResponse> {
        // A failed request is dropped silently, and the reward text then never appears because
        // rewardValue stays null.
        override fun onFailure(call: Call<ReferFriendResponse>, t: Throwable) {}

        override fun onResponse(
            call: Call<ReferFriendResponse>,
            response: Response<ReferFriendResponse>
        ) {
            if (response.isSuccessful && response.body() != null) {
                response.body()?.let {
                    referValue = it.value.toString()
                    // the reward text needs both values, whichever response arrives last shows it
                    if (referValue != null && rewardValue != null) {
                        view.updateRewardText(referValue, rewardValue, isZoopointsFeatureEnabled)
                    }
                }
            }
        }
    }
    private val rewardValueCallback = object : Callback<ReferFriendResponse> {
        override fun onFailure(call: Call<ReferFriendResponse>, t: Throwable) {}

        override fun onResponse(
            call: Call<ReferFriendResponse>,
            response: Response<ReferFriendResponse>
        ) {
            if (response.isSuccessful && response.body() != null) {
                response.body()?.let {
                    rewardValue = it.value.toString()
                    if (referValue != null && rewardValue != null) {
                        view.updateRewardText(referValue, rewardValue, isZoopointsFeatureEnabled)
                    }
                }
            }
        }
    }
    private val invitationCallback = object : Callback<ReferFriendInvitationResponse> {
        override fun onFailure(call: Call<ReferFriendInvitationResponse>, t: Throwable) {}

        override fun onResponse(
            call: Call<ReferFriendInvitationResponse>,
            response: Response<ReferFriendInvitationResponse>
        ) {
            if (response.isSuccessful && response.body() != null) {
                response.body()?.let {
                    // The link is stored before the view gets it, so a share tap after this point
                    // has a link to send.
                    invitationLink = it.link
                    view.setReferFriendLink(it.link)
                }
            }
        }
    }

    private val rewardCallback = object : Callback<ReferFriendRewardResponse> {
        override fun onFailure(call: Call<ReferFriendRewardResponse>, t: Throwable) {}

        override fun onResponse(
            call: Call<ReferFriendRewardResponse>,
            response: Response<ReferFriendRewardResponse>
        ) {
            if (response.isSuccessful && response.body() != null) {
                response.body()?.let {
                    // Only a successful, non-null body reaches the view, so the stats area keeps
                    // its previous contents otherwise.
                    view.showRewardStats(it)
                }
            }
        }
    }

    /**
     * The callback properties are declared above this block, so they are already initialized when
     * fetchReferFriendData enqueues them. Moving this block above them would hand uninitialized
     * callbacks to enqueue.
     */
    init {
        view.listener = this
        fetchReferFriendData()
    }

    private fun fetchReferFriendData() {
        val httpClient: OkHttpClient = httpClientHelper
            .getSessionRenewalClientCallAlways()
        // If the refer-a-friend config or its URL is null, no request is made and the view keeps
        // its default contents.
        val referAFriend = staticConfig.apiUrls.referAFriend
        referAFriend?.referAFriendUrl?.let {
            val referFriendClient = ReferFriendClient(it, httpClient)
            // Each of the three reward and link calls passes the current country's siteId as a
            // string. The country is looked up again for every call.
            val referValueCall: Call<ReferFriendResponse> =
                referFriendClient.getReferrerRewards(countryManager.getCurrentCountry().siteId.toString())
            referValueCall.enqueue(referValueCallback)
            val rewardValueCall: Call<ReferFriendResponse> =
                referFriendClient.getReferentRewards(countryManager.getCurrentCountry().siteId.toString())
            rewardValueCall.enqueue(rewardValueCallback)
            val invitationCall: Call<ReferFriendInvitationResponse> =
                referFriendClient.getInvitationLink(countryManager.getCurrentCountry().siteId.toString())
            invitationCall.enqueue(invitationCallback)
            // The overview call takes no site id, unlike the three calls before it.
            val rewardStatsCall = referFriendClient.recommendationsOverview
            rewardStatsCall.enqueue(rewardCallback)
        }
    }

    override fun onInviteClicked() {
        Analytics.trackAction(
            "app.refer_a_friend.click: share",
            buildPageTrackingParams()
        )
        // Until the invitation response has arrived, a tap here only sends the analytics event.
        if (::invitationLink.isInitialized) {
            val shareIntent = intentUtil.buildShareTextIntent(R.string.refer_friend_app_message, invitationLink)
            activity.startActivity(shareIntent)
        }
    }

    override fun onLearnMoreClicked() {
        // The bonus points path from the static config is made absolute by urlManager before the
        // web activity opens it.
        BaseWebActivity.startWebActivity(
            activity,
            urlManager.toAbsoluteUrl(staticConfig.paths.bonusPoints)
        )
        Analytics.trackAction("app.refer_a_friend.click: bonus_point", HashMap<String, String>())
        Analytics.logEvent("app_refer_a_friend_bonus_points_click", null)
    }

    /**
     * Returns a fresh map with the single page name key, so callers may add to it.
     */
    fun buildPageTrackingParams(): Map<String, String> {
        val params = HashMap<String, String>()
        params["app.pagename"] = "app.refer_a_friend"
        return params
    }
}
