/*
 * Holds an overlay campaign's title, media URL and target URL as a TitledItem.
 */
package de.belvevel.lib.presentation.contentful.renrora.resolver

import app.model.titled.TitledItem

data class OverlayMediaCampaignData(
    override val title: String,
    val overlayMediaContent: String,
    val targetUrl: String
) : TitledItem(title)
