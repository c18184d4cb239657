package de.belvevel.lib.presentation.contentful.renrora.model

import app.model.titled.TitledItem
import de.belvevel.lib.presentation.contentful.renrora.resolver.GamificationCampaignData
import de.belvevel.lib.presentation.contentful.renrora.resolver.OverlayMediaCampaignData

/**
 * Each subtype mirrors one resolver data class and parseToModel below copies it field by field, so
 * a new field must be added in both places.
 */
sealed class CampaignModel : TitledItem() {
    data class OverlayMediaCampaign(
        override val title: String,
        val targetUrl: String,
        val overlayMediaContent: String
    ) : CampaignModel()

    /**
     * Target URLs are nullable here even though GamificationCampaignData always supplies them.
     * productBrands stays null unless given.
     */
    data class GamificationCampaign(
        override val title: String,
        val createdTimestamp: String,
        val gameIconNeverPlayed: String,
        val gameIconAlreadyPlayed: String,
        val leftAnimation: String,
        val rightAnimation: String,
        val titleNeverPlayed: String,
        val titleAlreadyPlayed: String,
        val countdownNeverPlayed: String,
        val countdownAlreadyPlayed: String,
        val dateNeverPlayed: String,
        val dateAlreadyPlayed: String,
        val targetUrlNeverPlayed: String?,
        val targetUrlAlreadyPlayed: String?,
        val backgroundColour: String,
        val couponBackgroundColour: String,
        val textColour: String,
        val productBrands: List<String>? = null,
    ) : CampaignModel()

    /**
     * These overrides stay open, so the data subclasses still generate equals and hashCode from
     * their own constructor properties.
     */
    override fun hashCode(): Int = super.hashCode()
    override fun equals(other: Any?): Boolean = super.equals(other)
}

/**
 * Any TitledItem other than the two resolver data types yields null rather than an error, so
 * callers must handle null.
 */
fun TitledItem.parseToModel(): CampaignModel? {
    return when (this) {
        is OverlayMediaCampaignData -> CampaignModel.OverlayMediaCampaign(
            title = this.title,
            overlayMediaContent = this.overlayMediaContent,
            targetUrl = this.targetUrl
        )

        is GamificationCampaignData -> CampaignModel.GamificationCampaign(
            title = this.title,
            createdTimestamp = this.createdTimestamp,
            gameIconNeverPlayed = this.gameIconNeverPlayed,
            gameIconAlreadyPlayed = this.gameIconAlreadyPlayed,
            leftAnimation = this.leftAnimation,
            rightAnimation = this.rightAnimation,
            titleNeverPlayed = this.titleNeverPlayed,
            titleAlreadyPlayed = this.titleAlreadyPlayed,
            countdownNeverPlayed = this.countdownNeverPlayed,
            countdownAlreadyPlayed = this.countdownAlreadyPlayed,
            dateNeverPlayed = this.dateNeverPlayed,
            dateAlreadyPlayed = this.dateAlreadyPlayed,
            targetUrlNeverPlayed = this.targetUrlNeverPlayed,
            targetUrlAlreadyPlayed = this.targetUrlAlreadyPlayed,
            backgroundColour = this.backgroundColour,
            couponBackgroundColour = this.couponBackgroundColour,
            textColour = this.textColour,
            productBrands = this.productBrands,
        )

        else -> null
    }
}
