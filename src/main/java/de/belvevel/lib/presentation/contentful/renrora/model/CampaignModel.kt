package de.belvevel.lib.presentation.contentful.renrora.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every subclass overrides title in its own constructor because Parcelize only writes
 * primary-constructor properties. Being sealed, a when over campaigns needs no else branch.
 */
@Parcelize
sealed class CampaignModel(open val title: String) : Parcelable {

    @Parcelize
    data class OverlayMediaCampaign(
        override val title: String,
        val targetUrl: String,
        val overlayMediaUrl: String
    ) : CampaignModel(title)

    /**
     * Only productBrands may be absent, and it defaults to null rather than an empty list.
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
}
