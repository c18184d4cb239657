/*
 * Shows the refer-a-friend page in a scroll view: reward counts, the personal link, a title built
 * from string resources with colour and value placeholders filled in, and three how-it-works
 * steps. A feature toggle chooses the title, footer text and final step. Views are bound in
 * onFinishInflate, so no method may run before inflation ends. The listener must be set before the
 * close button or the title is tapped, since clicks are forwarded to it.
 */
package de.belvevel.lib.presentation.home.referfriend

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import app.binding.ReferFriendBinding
import de.belvevel.lib.R
import de.belvevel.lib.api.model.referfriend.ReferFriendRewardResponse
import app.util2.replaceColorPlaceholder

class ReferFriendView : ScrollView, View.OnClickListener {

    private lateinit var binding: ReferFriendBinding
    lateinit var listener: Listener

    /**
     * Only the layout-inflation constructor exists, so the view is created from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun showRewardStats(response: ReferFriendRewardResponse) {
        // Shows the accepted recommendation count, then the completed count, then the total bonus
        // points granted.
        binding.amountText.text = response.recommendationsPerStatus.Accepted.toString()
        binding.codeText.text = response.recommendationsPerStatus.Completed.toString()
        binding.shareText.text = response.totalBonusPointsGranted.toString()
    }

    /**
     * The footer layout is passed only to supply layout params, and the caller adds the returned
     * view itself.
     */
    private fun createHowItWorksItem(image: Int, title: Int, msg: Int): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_howit_work, binding.footerLayout, false).apply {
                findViewById<ImageView>(R.id.image).setImageResource(image)
                findViewById<TextView>(R.id.howit_work_title).setText(title)
                findViewById<TextView>(R.id.howit_work_msg).setText(msg)
            }
        return view
    }

    private fun setHowItWorksText(isZoopointsFeatureToggle: Boolean) {
        binding.footerLayout.apply {
            // Clearing first lets this run on every reward update without stacking duplicate
            // steps, so the list always holds three items.
            removeAllViews()
            addView(createHowItWorksItem(R.drawable.ic_calendar, R.string.refer_a_friend_share_title, R.string.refer_a_friend_share_msg))
            addView(createHowItWorksItem(R.drawable.ic_onlygreen_check, R.string.refer_a_friend_transaction_title, R.string.refer_a_friend_transaction_msg))
            if (isZoopointsFeatureToggle) {
                addView(createHowItWorksItem(R.drawable.ic_training, R.string.refer_a_friend_discount_zoopoints_title, R.string.refer_a_friend_discount_zoopoints_msg))
            } else {
                addView(createHowItWorksItem(R.drawable.ic_training, R.string.refer_a_friend_discount_title, R.string.refer_a_friend_discount_msg))
            }
        }
    }

    fun updateRewardText(zooPoint: String?, discountCoupon: String?, isZoopointsFeatureToggle: Boolean) {
        // With the toggle on, the title needs only the coupon and stays unchanged when it is null,
        // while the header is hidden and the footer text replaced.
        if (isZoopointsFeatureToggle) {
            if(discountCoupon != null) {
                binding.titleText.text = Html.fromHtml(context.getString(R.string.refer_a_friend_title_text_zoopoints)
                    .replaceColorPlaceholder(context, R.color.color1)
                    .replaceColorPlaceholder(context, R.color.color1, "{color1}")
                    .replace("{coupon}", discountCoupon))
            }
            binding.headerLayout.apply {
                visibility = View.GONE
            }
            binding.footerText.text = context.getString(R.string.refer_a_friend_footer_text_zoopoints)

        } else {
            // Without the toggle, the title changes only when both the points value and the coupon
            // are present.
            if(zooPoint != null && discountCoupon != null) {
                binding.titleText.text = Html.fromHtml(resources.getString(R.string.refer_a_friend_title_text)
                    .replaceColorPlaceholder(context, R.color.color1)
                    .replaceColorPlaceholder(context, R.color.color1, "{color1}")
                    .replace("{zoopoint}", zooPoint)
                    .replace("{coupon}", discountCoupon))
            }
        }

        // The step list is rebuilt on every call, whichever branch ran.
        setHowItWorksText(isZoopointsFeatureToggle)
    }

    override fun onClick(view: View?) {
        // Views other than the close button and the title are ignored.
        when (view?.id) {
            binding.closeButton.id -> listener.onInviteClicked()
            binding.titleText.id -> listener.onLearnMoreClicked()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to this view's own children, which exist only once inflation has finished.
        binding = ReferFriendBinding.bind(this)
        binding.closeButton.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
    }

    fun setReferFriendLink(link: String) {
        binding.linkText.text = link
    }

    interface Listener {
        fun onInviteClicked()
        fun onLearnMoreClicked()
    }
}
