/*
 * Presenter for the home tab's bottom cards. On construction it registers itself as the view's
 * listener and checks whether to show the feedback card: the remote flag must be on and the site
 * id must be one of two values. refresh repeats only that check. The click callbacks track
 * actions, start activities or hide cards on the view.
 */
package home

import android.app.Activity
import app.auth.LoginStatusChecker
import app.cart.dialog.ReferAFriendManager
import app.locale.CountryManager
import app.remoteconfig2.FeatureConfig
import com.adobe.marketing.mobile.MobileCore
import de.belvevel.lib.presentation.home.referfriend.ReferFriendActivity
import de.belvevel.lib.presentation.home.tabs.nativehome.HomeTabBottomView
import de.belvevel.lib.presentation.inappfeedback.InAppFeedbackActivity

class HomeTabBottomPresenter(
    private val homeBottomView: HomeTabBottomView,
    private val countryManager: CountryManager,
    private val activity: Activity,
    private val remoteConfig: FeatureConfig,
    private val sessionController: LoginStatusChecker,
) : HomeTabBottomListener {
    companion object {}

    init {
        // The listener is set before the feedback card may be shown, so clicks on that card
        // already reach this presenter.
        homeBottomView.listener = this
        showFloatingCardIfEligible()
    }

    private fun isEligibleCountry(countryManager: CountryManager): Boolean {
        return countryManager.getCurrentCountry().siteId == 3 ||
            countryManager.getCurrentCountry().siteId == 103
    }

    /**
     * Nothing records that the card was already handled, so every refresh call that passes the
     * check calls toggleFeedbackCard again.
     */
    private fun showFloatingCardIfEligible() {
        if (remoteConfig.isInAppFeedbackEnabled() && isEligibleCountry(countryManager)) {
            homeBottomView.toggleFeedbackCard()
        }
    }

    override fun onFeedbackClicked() {
        InAppFeedbackActivity.start(activity)
    }

    override fun onReferFriendClicked() {
        // The analytics action is sent before the screen is launched, with no extra context data.
        MobileCore.trackAction("app.refer_a_friend.click: floating_card", null)
        ReferFriendActivity.launch(activity)
    }

    override fun onCardDismissed() {
        homeBottomView.hideFeedbackCard()
    }

    override fun onMarketSelectionClicked() {
        homeBottomView.setReferFriendCardVisible(false, false)
        // A new manager is built for each dismissal, and the card is hidden in the view before
        // that manager persists the dismissal.
        ReferAFriendManager(activity, sessionController).dismissCard()
    }

    fun refresh() {
        showFloatingCardIfEligible()
    }
}
