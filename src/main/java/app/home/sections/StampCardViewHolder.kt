/*
 * Fills a stamp-card banner. It has a headline about the stamps still missing, a footer card with
 * progress shown as active over per-card, and a claim button when a coupon is available. Both
 * listeners are attached on every call, and the card click always goes to
 * onStampCardClickListener.
 */
package app.home.sections

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.CardRowBinding
import app.binding.TextPairLinearBinding
import de.belvevel.lib.R
import de.belvevel.lib.api.model.stampcard.StampCardOverviewResponse
import androidx.core.content.ContextCompat

class StampCardViewHolder(viewBinding: TextPairLinearBinding) : BaseSectionViewHolder<TextPairLinearBinding>(viewBinding) {

    /**
     * The warning is suppressed because the footer text below is built by plain concatenation.
     */
    @SuppressLint("SetTextI18n")
    fun showStampCard(
        stampCard: StampCardOverviewResponse,
        currency: String,
        onStampCardClickListener: View.OnClickListener,
        onButtonClaimClickListener: View.OnClickListener
    ) {
        binding.root.isVisible = true
        val footer = binding.viewStampCardLayoutIncluded

        with(footer) {
            cardView.setOnClickListener(onStampCardClickListener)
        }

        // If there is no latest overview, both counts fall back to 0. That gives 0 missing, which
        // takes the else branch.
        val stampsPerCard = stampCard.latestStampCardOverview?.stampsPerCard ?: 0
        val activeStamps = stampCard.latestStampCardOverview?.activeStamps ?: 0
        val totalStampMissing = stampsPerCard - activeStamps
        // Example: 10 per card with 7 active leaves 3 missing, so the "3 or less" text is used.
        // With 4 or more missing, or 0 or fewer, the other text is used.
        if (totalStampMissing in 1..3) {
            binding.firstText.resources?.getString(R.string.banner_stamp_card_3_or_less_text)?.let { placeholder ->
                binding.firstText.text = placeholder.replace("{stamp_to_collect}", totalStampMissing.toString())
            }
        } else {
            binding.firstText.resources?.getString(R.string.banner_stamp_card_3_or_more_text)?.let { placeholder ->
                val couponValue = "${stampCard.latestStampCardOverview?.couponValue}$currency"
                // Both placeholders are filled in, for example 5 missing and a coupon value of 5
                // with currency "€" give "5" and "5€".
                val message = placeholder
                        .replace("{total_stamp}", totalStampMissing.toString())
                        .replace("{coupon_value}", couponValue)
                binding.firstText.text = message
            }
        }
        // Example: 7 active of 10 shows "7 / 10".
        footer.firstText.text = "$activeStamps / $stampsPerCard"
        if (stampCard.isCouponAvailable) {
            bindClaimButton(footer, onButtonClaimClickListener)
        }
    }

    fun hide() {
        binding.root.isGone = true
    }

    private fun bindClaimButton(cardRow: CardRowBinding, listener: View.OnClickListener) {
        with(cardRow) {
            // The image's background is swapped for the gift icon and the expand view is shown, so
            // the button becomes reachable.
            imageView.background = ContextCompat.getDrawable(imageView.context, R.drawable.gift_icon)
            viewExpandStampCard.isVisible = true
            button.setOnClickListener(listener)
        }
    }
}
