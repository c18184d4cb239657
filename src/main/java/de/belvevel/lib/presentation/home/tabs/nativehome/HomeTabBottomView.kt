/*
 * Bottom area of the native home tab, holding two floating cards: in-app feedback and
 * refer-a-friend. The binding is created in onFinishInflate, so every method that touches the
 * cards works only after inflation has finished, and listener must be assigned before the first
 * click. The feedback card follows FeedbackPrefs, and hiding it also records that state there. The
 * refer card's visibility and description are set by the host through ReferFriendCardHost.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import app.binding.HomeTabBottomBinding
import app.core.FeedbackPrefs
import app.dialogs.UiUtils
import home.HomeTabBottomListener
import home.ReferFriendCardHost

class HomeTabBottomView(context: Context, attrs: AttributeSet) : HomeTabBottomViewBase(context, attrs),
    ReferFriendCardHost {

    private lateinit var binding: HomeTabBottomBinding
    lateinit var listener: HomeTabBottomListener

    lateinit var inAppFeedbackUtil: FeedbackPrefs

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = HomeTabBottomBinding.bind(this)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Each card maps two targets to different actions. The feedback card's tabBottomView opens
        // feedback and its container dismisses the card, while the refer card's root opens the
        // referral and its container opens market selection.
        binding.layoutInAppFeedback.tabBottomView.setOnClickListener {
            listener.onFeedbackClicked()
        }
        binding.layoutInAppFeedback.container.setOnClickListener {
            listener.onCardDismissed()
        }
        binding.layoutReferFriend.layoutReferFriendFloatingCardId.setOnClickListener {
            listener.onReferFriendClicked()
        }
        binding.layoutReferFriend.container.setOnClickListener {
            listener.onMarketSelectionClicked()
        }
    }

    private fun showFeedbackCard() {
        binding.layoutInAppFeedback.layoutInAppFeedbackFloatingCardId.visibility = View.VISIBLE
        binding.flFeedbackClose.visibility = View.VISIBLE
    }

    /**
     * With animation, UiUtils handles the change. Without it, the card becomes GONE, so it no
     * longer takes up layout space.
     */
    override fun setReferFriendCardVisible(isVisible: Boolean, animate: Boolean) {
        if (animate) {
            UiUtils.animateVisibility(isVisible, binding.layoutReferFriend.layoutReferFriendFloatingCardId, this)
        } else {
            binding.layoutReferFriend.layoutReferFriendFloatingCardId.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    fun hideFeedbackCard() {
         binding.layoutInAppFeedback.layoutInAppFeedbackFloatingCardId.visibility = View.GONE
         binding.flFeedbackClose.visibility = View.GONE
        // The hidden state is also saved in prefs, so later calls to toggleFeedbackCard keep the
        // card hidden.
        inAppFeedbackUtil.hideFeedbackCard()

    }
    fun toggleFeedbackCard(){
        // Despite its name, this does not flip the current state. It matches the card to the
        // stored preference, showing it unless the prefs mark it hidden.
        if (!inAppFeedbackUtil.isFeedbackCardHidden()) {
            showFeedbackCard()
        } else {
            hideFeedbackCard()
        }
    }

    override fun setDescriptionText(text: Spanned?) {
        // A null text leaves the description empty.
        binding.layoutReferFriend.descriptionText.text = text
    }
}
