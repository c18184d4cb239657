/*
 * Holds one gamification campaign's display content as plain strings and passes title up to
 * TitledItem, so the data can be used wherever a TitledItem is expected.
 */
package de.belvevel.lib.presentation.contentful.renrora.resolver

import app.model.titled.TitledItem

/**
 * Most content fields come in NeverPlayed and AlreadyPlayed pairs; productBrands alone is nullable
 * and defaults to null, so callers may omit it.
 */
data class GamificationCampaignData(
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
) : TitledItem(title)
