/*
 * Banner UI state: either nothing to show, or a banner carrying its model.
 */
package de.belvevel.lib.presentation.contentful.marketingbanner

import de.belvevel.lib.presentation.contentful.marketingbanner.model.MarketingBannerModel

sealed interface MarketingBannerUIEvent {

    data object None : MarketingBannerUIEvent

    data class Show(
        val model: MarketingBannerModel
    ) : MarketingBannerUIEvent
}
