package de.belvevel.lib.presentation.home.referfriend

import android.app.Activity
import app.analytics.Analytics
import app.api3.ReferFriendClient
import app.auth.LoginStatusChecker
import app.auth.SessionClientProvider
import app.core.IntentHelper
import app.locale.CountryManager
import app.tracking.EventLogger
import app.url.UrlManager
import de.belvevel.lib.R
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.referfriend.ReferFriendInvitationResponse
import de.belvevel.lib.api.model.referfriend.ReferFriendResponse
import de.belvevel.lib.api.model.referfriend.ReferFriendRewardResponse
import de.belvevel.lib.presentation.base.BaseWebActivity
import featureflags.FeatureAvailability
import java.util.HashMap
import Qf.E_2
import Qf.d_2
import Qf.f_2
import rf.A_2

/**
 * Constructing the presenter binds it to the view and sends four independent requests at once.
 * Their responses can arrive in any order.
 */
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
     * Both values stay null until their own request succeeds. The reward text appears only once
     * both are set.
     */
    private var referValue: String? = null

    private var rewardValue: String? = null

    /**
     * This stays uninitialized until the invitation request succeeds, so onInviteClicked has to
     * check it before sharing.
     */
    private lateinit var invitationLink: String

    private val isZoopointsFeatureEnabled: Boolean get() = zoopointsFeatureToggle.isFeatureVisible

    private val referValueCallback = object : f_2<ReferFriendResponse> {
        // Failures are dropped without a retry, so the matching text, link or stats are simply
        // never shown.
        override fun onFailure(call: d_2<ReferFriendResponse>, t: Throwable) {}

        override fun onResponse(
            call: d_2<ReferFriendResponse>,
            response: E_2<ReferFriendResponse>
        ) {
            // Nothing is stored unless f() is true and a() is non-null.
            if (response.f() && response.a() != null) {
                response.a()?.let {
                    referValue = it.value.toString()
                    // the reward text needs both values, whichever response arrives last shows it
                    if (referValue != null && rewardValue != null) {
                        view.updateRewardText(referValue, rewardValue, isZoopointsFeatureEnabled)
                    }
                }
            }
        }
    }
    private val rewardValueCallback = object : f_2<ReferFriendResponse> {
        override fun onFailure(call: d_2<ReferFriendResponse>, t: Throwable) {}

        override fun onResponse(
            call: d_2<ReferFriendResponse>,
            response: E_2<ReferFriendResponse>
        ) {
            if (response.f() && response.a() != null) {
                response.a()?.let {
                    rewardValue = it.value.toString()
                    // This is the same both-present check as in referValueCallback, so the second
                    // of the two responses triggers the update.
                    if (referValue != null && rewardValue != null) {
                        view.updateRewardText(referValue, rewardValue, isZoopointsFeatureEnabled)
                    }
                }
            }
        }
    }
    private val invitationCallback = object : f_2<ReferFriendInvitationResponse> {
        override fun onFailure(call: d_2<ReferFriendInvitationResponse>, t: Throwable) {}

        override fun onResponse(
            call: d_2<ReferFriendInvitationResponse>,
            response: E_2<ReferFriendInvitationResponse>
        ) {
            if (response.f() && response.a() != null) {
                response.a()?.let {
                    // The link is kept here so the share button can use it later. Until then an
                    // invite click only tracks.
                    invitationLink = it.link
                    view.setReferFriendLink(it.link)
                }
            }
        }
    }

    private val rewardCallback = object : f_2<ReferFriendRewardResponse> {
        override fun onFailure(call: d_2<ReferFriendRewardResponse>, t: Throwable) {}

        override fun onResponse(
            call: d_2<ReferFriendRewardResponse>,
            response: E_2<ReferFriendRewardResponse>
        ) {
            if (response.f() && response.a() != null) {
                response.a()?.let {
                    view.showRewardStats(it)
                }
            }
        }
    }

    init {
        view.setListener(this)
        fetchReferFriendData()
    }

    private fun fetchReferFriendData() {
        // One session client is shared by all four calls.
        val httpClient: A_2 = httpClientHelper
            .getSessionRenewalClientCallAlways()
        val referAFriend = staticConfig.apiUrls.referAFriend
        // If the static config has no referAFriendUrl, no request is made. The screen then keeps
        // its initial content, and invite only tracks.
        referAFriend?.referAFriendUrl?.let {
            val referFriendClient = ReferFriendClient(it, httpClient)
            val referValueCall: d_2<ReferFriendResponse> =
                referFriendClient.getReferrerRewards(countryManager.currentCountry.code)
            referValueCall.v(referValueCallback)
            val rewardValueCall: d_2<ReferFriendResponse> =
                referFriendClient.getReferentRewards(countryManager.currentCountry.code)
            rewardValueCall.v(rewardValueCallback)
            val invitationCall: d_2<ReferFriendInvitationResponse> =
                referFriendClient.getInvitationLink(countryManager.currentCountry.code)
            invitationCall.v(invitationCallback)
            val rewardStatsCall = referFriendClient.recommendationsOverview
            rewardStatsCall.v(rewardCallback)
        }
    }

    override fun onInviteClicked() {
        // Tracking runs before the link check, so a click is counted even when nothing can be
        // shared yet.
        Analytics.trackEvent(
            "app.refer_a_friend.click: share",
            buildPageTrackingParams()
        )
        if (::invitationLink.isInitialized) {
            val shareIntent = intentUtil.buildShareTextIntent(R.string.refer_friend_app_message, invitationLink)
            activity.startActivity(shareIntent)
        }
    }

    override fun onLearnMoreClicked() {
        // The bonus points path is resolved to an absolute URL before it is opened. The click is
        // then logged to both Analytics and EventLogger.
        BaseWebActivity.LAUNCHER.start(
            activity,
            urlManager.toAbsoluteUrl(staticConfig.paths.bonusPoints)
        )
        Analytics.trackEvent("app.refer_a_friend.click: bonus_point", HashMap<String, String>())
        EventLogger.logEvent("app_refer_a_friend_bonus_points_click", null)
    }

    /**
     * A new map is built on every call, so callers can change it freely.
     */
    fun buildPageTrackingParams(): Map<String, String> {
        val params = HashMap<String, String>()
        params["app.pagename"] = "app.refer_a_friend"
        return params
    }
}
