/*
 * Turns resolved campaign content into Parcelable models that can travel in a Bundle or Intent. A
 * caller passes a TitledItem to parseToModel, which checks its runtime type and builds the
 * matching CampaignModel subtype.
 */
package de.belvevel.lib.presentation.contentful.renrora.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model.titled.TitledItem
import de.belvevel.lib.presentation.contentful.renrora.resolver.GamificationCampaignData
import de.belvevel.lib.presentation.contentful.renrora.resolver.OverlayMediaCampaignData

/**
 * Every subclass overrides title in its own constructor because Parcelize only writes
 * primary-constructor properties. Being sealed, a when over campaigns needs no else branch.
 *
 * Each subtype mirrors one resolver data class and parseToModel below copies it field by field, so
 * a new field must be added in both places.
 */
@Parcelize
sealed class CampaignModel(open val title: String) : Parcelable {

    /**
     * Named arguments in parseToModel make the field order here irrelevant there; the source field
     * overlayMediaContent lands in overlayMediaUrl.
     */
    @Parcelize
    data class OverlayMediaCampaign(
        override val title: String,
        val targetUrl: String,
        val overlayMediaUrl: String
    ) : CampaignModel(title)

    /**
     * Most values come in NeverPlayed and AlreadyPlayed pairs. productBrands is the only nullable
     * field, and its null default applies only when this class is built directly, since
     * parseToModel always passes it.
     */
    @Parcelize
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
        val targetUrlNeverPlayed: String,
        val targetUrlAlreadyPlayed: String,
        val backgroundColour: String,
        val couponBackgroundColour: String,
        val textColour: String,
        val productBrands: List<String>? = null
    ) : CampaignModel(title)

    /**
     * These delegate to Any and so compare by identity, but they stay open, so each data subclass
     * still generates its own field-based equals and hashCode.
     */
    override fun hashCode(): Int = super.hashCode()
    override fun equals(other: Any?): Boolean = super.equals(other)
}

/**
 * A TitledItem of any type other than the two campaign data classes yields null, so callers must
 * handle a missing model.
 */
fun TitledItem.parseToModel(): CampaignModel? {
    return when (this) {
        is OverlayMediaCampaignData -> CampaignModel.OverlayMediaCampaign(
            title = this.title,
            overlayMediaUrl = this.overlayMediaContent,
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
