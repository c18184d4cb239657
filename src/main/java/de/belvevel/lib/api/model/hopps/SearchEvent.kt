package de.belvevel.lib.api.model.hopps

import java.util.Date

/**
 * client_timestamp_utc defaults to epoch milliseconds read each time an instance is built, and
 * copy() keeps the earlier value. The nullable counts and cid default to 0, so they are null only
 * when null is passed explicitly. event_source, provider and client_os fall back to fixed values.
 */
data class SearchEvent (
    val language: String, //Language of the website content
    val site: String, //Configured site / country code
    val site_id: Int, //Configured site / country id
    val uid: String?, //Anonymous user id
    val article_id: Long?, //Article ID (if search is article search)
    val variant_id: Long?, //Variant ID (if search is article search)
    val page_type: String, //Page type
    val page_id: String?, //Page ID (if a listing page)
    val layout: String, //Layout
    val ct: String?, //Click tracking parameter (if search result item was clicked)
    val i: Int?, //Position of the clicked item (if search result item was clicked)
    val item_category: String?, //Item category of the clicked article (if search result item was clicked)
    val psid: Long?, //Product sort ID (if search result item was clicked)
    val q: String, //Search query
    val t: String?, //Suggest/Autocomplete tracking parameter
    val trigger: String, //Suggest/Autocomplete search trigger


    val type: String, //The kind of search
    val facets: List<SearchTrackingFilter>?, //Facets previously applied
    val applied_facet: SearchTrackingFilter?, //The newly applied facet that was set by the user
    val removed_facet: SearchTrackingFilter?, //The removed facet that was unset by the user
    val sort: String, //The sort parameter




    val belvevel_choice: Boolean = false,
    val count_previous: Int? = 0,
    val count: Int? = 0,

    val event_source: String = "mobile", //The source system of the event
    val provider: String = "hopps",
    val cid: Int? = 0,
    val client_name: String = "",
    val client_os: String = "Android",
    val client_version: String = "",
    val client_timestamp_utc: Long = Date().getTime(),
) {
    /**
     * The same event under the names the suggestion screen uses: site = countryCode, language =
     * languageCode, site_id = countryGroupCode, uid = deviceId, article/variant id = tier 1/3
     * category id, page_type = page, page_id = anchorId, layout = anchorType, ct = anchorText,
     * i = anchorRank, item_category = targetType, psid = targetId, q = queryString,
     * t = searchResultClicked, trigger = searchType, type = eventDesc, facets = filters,
     * applied/removed facet = primary/secondary filter.
     */
    constructor(
        countryCode: String,
        languageCode: String,
        countryGroupCode: Int,
        deviceId: String?,
        tier1CategoryId: Long?,
        tier3CategoryId: Long?,
        page: String,
        anchorId: String?,
        anchorType: String,
        anchorText: String?,
        anchorRank: Int?,
        targetType: String?,
        targetId: Long?,
        queryString: String,
        searchResultClicked: String?,
        searchType: String,
        eventDesc: String,
        filters: List<SearchTrackingFilter>?,
        primaryFilter: SearchTrackingFilter?,
        secondaryFilter: SearchTrackingFilter?,
        sort: String,
    ) : this(
        language = languageCode, site = countryCode, site_id = countryGroupCode, uid = deviceId,
        article_id = tier1CategoryId, variant_id = tier3CategoryId, page_type = page,
        page_id = anchorId, layout = anchorType, ct = anchorText, i = anchorRank,
        item_category = targetType, psid = targetId, q = queryString, t = searchResultClicked,
        trigger = searchType, type = eventDesc, facets = filters, applied_facet = primaryFilter,
        removed_facet = secondaryFilter, sort = sort,
    )
}
