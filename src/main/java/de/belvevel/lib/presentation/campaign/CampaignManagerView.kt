/*
 * Renders a campaign inside a ScrollView and forwards button clicks to a Listener. The calls must
 * come in order: onFinishInflate binds the layout, setLayout picks the SME or standard sub-layout
 * and points every view field at it, and only then can setCampaignData, updateRedeemVisibility and
 * onClick use those fields without an uninitialized-property error. setCampaignData keeps the
 * campaign so that the click handler and the background reload can read it later.
 */
package de.belvevel.lib.presentation.campaign

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.ui.R
import app.binding.CampaignManagerBinding
import app.core.UrlParser
import de.belvevel.lib.api.model.campaign.ActiveCampaign
import app.dialogs.setAccessibilityHeading
import coil3.target.Target
import coil3.Image
import coil3.SingletonImageLoader
import coil3.request.target
import coil3.asDrawable
import coil3.request.ImageRequest
import app.util2.endsWithSme

class CampaignManagerView(context: Context, attrs: AttributeSet) :
    ScrollView(context, attrs), View.OnClickListener {

    /**
     * Must be assigned before any click arrives, since onClick calls it without a check.
     */
    lateinit var listener: Listener
    private lateinit var ivCampaignClose: ImageView
    private lateinit var buttonRedeemCoupon: Button
    private lateinit var targetPageId: Button
    private lateinit var tvDiscountedProductInfo: TextView
    private lateinit var tvCampaignInformation: TextView
    private lateinit var ivCampaignLogo: ImageView
    private lateinit var tvCampaignDiscount: TextView
    private lateinit var tvCampaignBrand: TextView
    private lateinit var linearOptionalContainer: LinearLayout
    private lateinit var tvCampaignDescription: TextView
    private lateinit var tvOtherCampaignInfoTitle: TextView
    private lateinit var llCampaignInfoContainer: LinearLayout
    private lateinit var binding: CampaignManagerBinding
    /**
     * Null until setCampaignData runs; until then the redeem button does nothing and the target
     * button falls through to onTargetPageClicked.
     */
    private var campaign: ActiveCampaign? = null

    /**
     * Picks the landscape or portrait image URL from the current orientation and sets the loaded
     * image as this view's background once the asynchronous load succeeds; a failed load leaves
     * the old background in place.
     */
    private fun updateBackground() {
        // update background
        val s = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            campaign?.backgroundImageLandscape
        else
            campaign?.backgroundImagePortrait

        SingletonImageLoader.get(context).enqueue(
            ImageRequest.Builder(context)
                .data(UrlParser.toAbsoluteUrlOrNull(s))
                .target(
                    object : Target {
                        override fun onSuccess(bitmap: Image) {
                            this@CampaignManagerView.background = bitmap.asDrawable(resources)
                        }

                        override fun onError(bitmap: Image?) {
                        }

                        override fun onStart(bitmap: Image?) {
                        }
                    }

                )
                .build()
        )
    }

    /**
     * Fills the bound views from the campaign; setLayout must have run first, or the lateinit
     * fields throw.
     */
    fun setCampaignData(campaigns: ActiveCampaign){
        this.campaign = campaigns
        tvDiscountedProductInfo.text = campaigns.campaignTitleH2
        tvCampaignInformation.text = campaigns.campaignDescriptionH3
        targetPageId.text = campaigns.ctaText

        // construct & update Campaign logo
        campaigns.logo?.let {
            ivCampaignLogo.visibility = View.VISIBLE

            val absolute = UrlParser.toAbsoluteUrl(it)
            SingletonImageLoader.get(ivCampaignLogo.context).enqueue(
                ImageRequest.Builder(ivCampaignLogo.context)
                    .data(absolute).target(ivCampaignLogo)
                    .build()
            )
        } ?: run {
            ivCampaignLogo.visibility = View.GONE
        }

        // A whole H1 title replaces the discount-plus-title pair. Otherwise, for example,
        // discountValue 20 and title "Shoes" show "20% " and "Shoes", and the container is
        // announced as "20% Shoes".
        val campaignWholeTitle = campaigns.campaignWholeTitleH1
        if(campaignWholeTitle != null) {
            tvCampaignDiscount.visibility = View.GONE
            tvCampaignBrand.text = campaignWholeTitle
            llCampaignInfoContainer.contentDescription = campaignWholeTitle

        }
        else {
            tvCampaignDiscount.text = "${campaigns.discountValue}% "
            tvCampaignBrand.text = campaigns.campaignTitleH1
            llCampaignInfoContainer.contentDescription = "${campaigns.discountValue}% ${campaigns.campaignTitleH1}"

        }
        // Only the hiding branch changes visibility, so when a code exists the coupon row keeps
        // whatever visibility it already had.
        if (campaigns.couponCode.isNullOrEmpty()) {
            linearOptionalContainer.visibility = View.GONE

        }
        else {
            tvCampaignDescription.text = campaigns.couponDescription
        }

        // updateRedeemVisibility makes this title visible for SME ids, so for those ids the
        // outcome depends on which of the two calls runs last.
        if (campaigns.generalInfoText.isNullOrEmpty()) {
            tvOtherCampaignInfoTitle.visibility = View.GONE

        }
        else {
            tvOtherCampaignInfoTitle.text = campaigns.generalInfoText
        }
        // Posting defers the heading flag, logo description and focus until after the current work
        // on the UI thread, once the new texts and visibilities are in place, so that
        // accessibility focus lands on the logo.
        post {
            llCampaignInfoContainer.setAccessibilityHeading()
            campaigns.brandName?.let { brandName ->
                ivCampaignLogo.contentDescription = brandName
            }
            ivCampaignLogo.requestFocus()
            ivCampaignLogo.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
        updateBackground()
    }

    /**
     * Both branches point the same fields at the matching views of one of two included layouts and
     * make that layout visible; the visibility of the other layout is not changed here.
     */
    fun setLayout(isSme: Boolean) {
        if (isSme) {
            with(binding.campaignLayoutSme) {
                root.visibility = View.VISIBLE
                ivCampaignClose = this.icon
                buttonRedeemCoupon = this.button
                targetPageId = this.actionButton
                tvDiscountedProductInfo = this.statusText
                tvCampaignInformation = this.quantityText
                ivCampaignLogo = this.image
                tvCampaignDiscount = this.priceText
                tvCampaignBrand = this.titleText
                linearOptionalContainer = this.detailsRow
                tvCampaignDescription = this.subtitleText
                tvOtherCampaignInfoTitle = this.totalText
                llCampaignInfoContainer = this.infoRow
            }
        } else {
            with(binding.campaignLayout) {
                root.visibility = View.VISIBLE
                ivCampaignClose = this.icon
                buttonRedeemCoupon = this.button
                targetPageId = this.actionButton
                tvDiscountedProductInfo = this.statusText
                tvCampaignInformation = this.quantityText
                ivCampaignLogo = this.image
                tvCampaignDiscount = this.priceText
                tvCampaignBrand = this.titleText
                linearOptionalContainer = this.detailsRow
                tvCampaignDescription = this.subtitleText
                tvOtherCampaignInfoTitle = this.totalText
                llCampaignInfoContainer = this.infoRow
            }
        }
        ivCampaignClose.setOnClickListener(this)
        buttonRedeemCoupon.setOnClickListener(this)
        targetPageId.setOnClickListener(this)
    }

    /**
     * For SME ids the redeem button is hidden in favour of the target-page button and the general
     * info title; for other ids the redeem button stays but is disabled.
     */
    fun updateRedeemVisibility(campaignId: String) {
        if (campaignId.endsWithSme()) {
            buttonRedeemCoupon.visibility = View.GONE
            targetPageId.visibility = View.VISIBLE
            tvOtherCampaignInfoTitle.visibility = View.VISIBLE
        } else {
            buttonRedeemCoupon.isEnabled = false
        }
    }

    /**
     * The clicked view's id is matched against the current fields, and the first matching branch
     * wins.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            ivCampaignClose.id -> listener.onCloseClicked()
            buttonRedeemCoupon.id-> {
                campaign?.couponCode?.let {
                    listener.onRedeemCoupon(it)
                }
            }
            targetPageId.id->{
                // A target link, when present, takes priority, and the early return skips the
                // generic target-page callback.
                campaign?.targetLink?.let {
                    listener.onTargetLinkClicked(it)
                    return
                }
                listener.onTargetPageClicked()
            }
        }
    }

    /**
     * The orientation may have changed, so the background is reloaded with the image for the new
     * orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateBackground()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding exists only after inflation completes, and setLayout reads from it, so
        // setLayout must be called after this point.
        binding = CampaignManagerBinding.bind(this)
    }

    interface Listener{
        fun onCloseClicked()
        fun onRedeemCoupon(couponCode: String)
        fun onTargetPageClicked()
        fun onTargetLinkClicked(targetLink:String?)
    }

}
