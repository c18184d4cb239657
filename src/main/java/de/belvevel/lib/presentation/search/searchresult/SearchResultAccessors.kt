package de.belvevel.lib.presentation.search.searchresult

import app.search.SearchResultItemModel
import app.search.ui.SearchTracking
import android.graphics.drawable.Drawable
import app.util2.AdvertisingIdProvider
import de.belvevel.lib.presentation.common.emptystate.EmptyStateView
import de.belvevel.lib.api.model.hopps.SearchEvent
import de.belvevel.lib.api.model.hopps.SearchTrackingFilter

// The accessor names that the result screen's view model and impression data call; each reads or
// writes the Kotlin property that holds the value.

internal fun SearchResultItemModel.getShopIdentifier() = shopIdentifier

internal fun SearchResultItemModel.getName() = name

internal fun SearchResultItemModel.getPath() = path

internal fun SearchResultItemModel.getBelvevelChoice() = belvevelChoice

internal fun SearchResultItemModel.getProductId() = shopIdentifier

/**
 * event385 marks a featured product (see ProductTracker); in the results those are the sponsored
 * ones.
 */
internal fun SearchResultItemModel.hasEvent385() = isSponsored

internal fun SearchTracking.getSearchSessionId() = searchSessionId

internal fun SearchTracking.getPrimaryFilter() = primaryFilter

internal fun SearchTracking.getSecondaryFilter() = secondaryFilter

internal fun SearchTracking.setPrimaryFilter(filter: SearchTrackingFilter?) = updatePrimaryFilter(filter)

internal fun SearchTracking.setSecondaryFilter(filter: SearchTrackingFilter?) = updateSecondaryFilter(filter)

internal fun SearchParamManager.getSort() = sort

internal fun SearchAdobeTrackingManager.getEvents() = events

internal fun AdvertisingIdProvider.getAdvertisingId() = advertisingId

internal fun EmptyStateView.setDrawable(value: Drawable?) {
    drawable = value
}

internal fun EmptyStateView.setTitleText(value: String?) {
    titleText = value
}

/**
 * Builds a search tracking event from the view model's names for its fields, in the same field
 * mapping as SearchTracking.createEventBody: the event name goes to type, the tracked position to
 * i, the clicked product's sort id to psid and the search session id to page_id.
 */
internal fun SearchEvent(
    country: String,
    locale: String,
    siteId: Int,
    hoppsProductId: Long?,
    hoppsShopId: Long?,
    appId: String,
    accessToken: String?,
    id: String?,
    uiVariation: String,
    query: String?,
    organicSearchRanking: Int?,
    eventIdentifier: String?,
    psId: Long?,
    keyword: String,
    option: String?,
    searchSubType: String,
    user: String,
    filters: List<SearchTrackingFilter>?,
    appliedFilter: SearchTrackingFilter?,
    additionallyAppliedFilter: SearchTrackingFilter?,
    sortingCriteria: String,
    isBelvevelChoice: Boolean = false
) = SearchEvent(
    language = country,
    site = locale,
    site_id = siteId,
    uid = id,
    article_id = hoppsProductId,
    variant_id = hoppsShopId,
    page_type = appId,
    page_id = accessToken,
    layout = uiVariation,
    ct = query,
    i = organicSearchRanking,
    item_category = eventIdentifier,
    psid = psId,
    q = keyword,
    t = option,
    trigger = searchSubType,
    type = user,
    facets = filters,
    applied_facet = appliedFilter,
    removed_facet = additionallyAppliedFilter,
    sort = sortingCriteria,
    belvevel_choice = isBelvevelChoice
)
