/*
 * Fills a campaign card in one of two layouts that share one binding. bindPromotionCard shows
 * cardBottom and bindSpecialCampaignCard shows cardTop. Each sets a headline or discount line, a
 * subtitle, a background image and an optional logo. Neither method hides the other card, so the
 * card that is not bound keeps its layout visibility. setClickListeners gives both cards one
 * listener, and setVisible2 shows or hides the whole root.
 */
package app.home.sections

import android.graphics.Color
import android.view.View

import de.belvevel.lib.api.model.campaign.ActiveCampaign
import app.binding.ItemCardBinding
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import app.core.UrlParser

class CampaignViewHolder(viewBinding: ItemCardBinding) :
    BaseSectionViewHolder<ItemCardBinding>(viewBinding) {

    // view sichtbarkeit
    fun setVisible2(visible: Boolean) {
        binding.root.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    // standard kampagne anzeigen
    fun bindPromotionCard(activeCampaign: ActiveCampaign) {

        binding.cardBottom.visibility = View.VISIBLE

        val headline = activeCampaign.campaignWholeTitleH1

        // A whole H1 headline replaces the discount line: the subtitle is hidden and the headline
        // becomes the title. Otherwise the subtitle shows the discount, so discountValue 20 gives
        // "20%", and the title becomes campaignTitleH1.
        if (headline != null) {

            binding.textSubtitle.visibility = View.GONE
            binding.textTitle.text = headline

        } else {

            binding.textSubtitle.visibility = View.VISIBLE
            binding.textSubtitle.text =
                "${activeCampaign.discountValue}%"

            binding.textTitle.text =
                activeCampaign.campaignTitleH1
        }

        // A null H2 leaves textPrice with whatever text it already had.
        activeCampaign.campaignTitleH2?.let {
            binding.textPrice.text = it
        }

        // A colour that Color.parseColor cannot recognise, such as one without the leading #,
        // leaves the layout's own background.
        activeCampaign.backgroundCardColor?.let { color ->
            runCatching { Color.parseColor(color) }.onSuccess {
                binding.layoutInfo.setBackgroundColor(it)
            }
        }

        val backgroundImage = binding.imgCampaignBackground
        // The background URL may be null, and the request is enqueued anyway.
        val backgroundUrl = UrlParser.instance.toAbsoluteUrlOrNull(
            activeCampaign.backgroundImageLandscape
        )
        SingletonImageLoader.get(backgroundImage.context)
            .enqueue(ImageRequest.Builder(backgroundImage.context).data(backgroundUrl).target(backgroundImage).build())

        // With a logo, the image is loaded, the view is shown and brandName becomes its content
        // description. A null logo hides the view.
        activeCampaign.logo?.let {

            val logoImage = binding.promotionCardLogo
            val logoUrl = UrlParser.instance.toAbsoluteUrl(it)
            SingletonImageLoader.get(logoImage.context)
                .enqueue(ImageRequest.Builder(logoImage.context).data(logoUrl).target(logoImage).build())

            binding.promotionCardLogo.visibility = View.VISIBLE
            binding.promotionCardLogo.contentDescription =
                activeCampaign.brandName

        } ?: run {
            binding.promotionCardLogo.visibility = View.GONE
        }
    }

    // special campaign layout
    fun bindSpecialCampaignCard(activeCampaign: ActiveCampaign) {

        binding.cardTop.visibility = View.VISIBLE

        val whole =
            activeCampaign.campaignWholeTitleH1

        // This follows the same rule as the promotion card, but the discount keeps a trailing
        // space: 20 gives "20% ".
        if (whole != null) {

            binding.textOldPrice.visibility = View.GONE
            binding.textSpecialTitle.text = whole

        } else {

            binding.textOldPrice.visibility = View.VISIBLE
            binding.textOldPrice.text =
                "${activeCampaign.discountValue}% "

            binding.textSpecialTitle.text =
                activeCampaign.campaignTitleH1
        }

        // A null H2 leaves textStock unchanged.
        activeCampaign.campaignTitleH2?.let {
            binding.textStock.text = it
        }

        // No background colour is applied to this layout, unlike the promotion card.
        val backgroundImage = binding.imgSpecialCampaignBackground
        val backgroundUrl = UrlParser.instance.toAbsoluteUrlOrNull(
            activeCampaign.backgroundImageLandscape
        )
        SingletonImageLoader.get(backgroundImage.context)
            .enqueue(ImageRequest.Builder(backgroundImage.context).data(backgroundUrl).target(backgroundImage).build())

        activeCampaign.logo?.let {

            val logoImage = binding.specialPromotionCardLogo
            val logoUrl = UrlParser.instance.toAbsoluteUrl(it)
            SingletonImageLoader.get(logoImage.context)
                .enqueue(ImageRequest.Builder(logoImage.context).data(logoUrl).target(logoImage).build())

            binding.specialPromotionCardLogo.visibility = View.VISIBLE
            binding.specialPromotionCardLogo.contentDescription =
                activeCampaign.brandName

        } ?: run {
            binding.specialPromotionCardLogo.visibility = View.GONE
        }
    }

    // klick listener
    fun setClickListeners(listener: View.OnClickListener) {

        // Both cards share one listener, so the handler can only tell them apart by the View it
        // receives.
        binding.cardBottom.setOnClickListener(listener)

        binding.cardTop.setOnClickListener(listener)
    }
}
