/*
 * Builds the search tracking body from the current country, the search parameters, the Adobe
 * search type, the advertising id and a session id kept in SharedPreferences. Zero ids become
 * null, the keyword is stripped of HTML, and an empty filter map is sent as null. Primary and
 * secondary filters exclude each other. trackEvent hands the body factory to a ScheduleRunner, so
 * the body is built only when that runner calls the factory.
 */
package app.search.ui

import android.content.Context
import app.locale.CountryValues
import app.util2.AdvertisingIdProvider
import de.belvevel.lib.api.model.hopps.SearchEvent
import de.belvevel.lib.api.model.hopps.SearchEventBody
import de.belvevel.lib.api.model.hopps.SearchTrackingFilter
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager
import de.belvevel.lib.presentation.search.searchresult.SearchParamManager
import java.util.UUID
import org.jsoup.Jsoup

class SearchTracking(
    private val context: Context,
    private val searchParamManager: SearchParamManager,
    private val searchAdobeTrackingManager: SearchAdobeTrackingManager,
    private val systemUtil: AdvertisingIdProvider,
) {

    var primaryFilter: SearchTrackingFilter? = null
        private set
    var secondaryFilter: SearchTrackingFilter? = null
        private set

    fun createEventBody(
        currentCountry: CountryValues,
        position: Int,
        rawKeyword: String?,
        itemIdText: String?,
        productId: Long,
        brandId: Long,
        pageType: String,
        resultCount: Int,
        currentResultCount: Int,
        isReSorted: Boolean,
    ): SearchEventBody {
        val language = currentCountry.language
        val domain = currentCountry.domain
        val siteId = currentCountry.siteId
        val userId = systemUtil.advertisingId
        // Zero means no id: productId 0 is sent as null and 57 as 57, and brandId below is handled
        // the same way.
        val productIdInt = toLongIdOrNull(productId)
        val brandIdInt = toLongValueOrNull(brandId)
        // Read from SharedPreferences on every access, and null when nothing is stored under
        // search_session_id.
        val searchSessionId = searchSessionId
        val category = searchQueryOrNull()
        // Position is zero-based, so position 0 is reported as page 1.
        val page = position + 1
        val itemId = parseLongOrNull(itemIdText)
        val query = searchParamManager.query
        val keyword = normalizeText(rawKeyword)
        val searchSubType = searchAdobeTrackingManager.searchType2
        val filters = buildTrackingFilters()
        val primary = primaryFilter
        val secondary = secondaryFilter
        val sort = searchParamManager.sort
        // Every body from this method carries the action cart_updated, an empty layout and a null
        // item_category.
        val eventAction = "cart_updated"

        return SearchEventBody(
            event = SearchEvent(
                language,
                domain,
                siteId,
                userId,
                productIdInt,
                brandIdInt,
                pageType,
                searchSessionId,
                layout = "",
                category,
                page,
                item_category = null,
                itemId,
                query,
                keyword,
                searchSubType,
                eventAction,
                filters,
                primary,
                secondary,
                sort,
                isReSorted,
                resultCount,
                currentResultCount,
            )
        )
    }

    fun toLongIdOrNull(id: Long) = if (id == 0L) null else id

    /**
     * An empty category is sent as null.
     */
    fun searchQueryOrNull() = searchParamManager.category.ifEmpty { null }

    /**
     * A negative position gives null, and position 3 gives 4.
     */
    fun toOneBasedPosition(position: Int) =
        if (position < 0) null else position + 1 // 1-based

    // An unparsable id becomes 0, a missing one stays null
    fun parseLongOrNull(id: String?) =
        id?.let { it.toLongOrNull() ?: 0L }

    fun toLongValueOrNull(`in`: Long) = if (`in` == 0L) null else `in`

    /**
     * Jsoup strips markup and decodes entities, so "a &amp; <b>b</b>" becomes "a & b"; null stays
     * null.
     */
    fun normalizeText(text: String?) = text?.let { Jsoup.parse(it).text() }

    /**
     * Each filter-map entry becomes one tracking filter; an empty map gives null rather than an
     * empty list.
     */
    fun buildTrackingFilters() = searchParamManager.filterMap.entries
        .map { SearchTrackingFilter(it.key, it.value) }
        .ifEmpty { null }

    val searchSessionId: String?
        get() {
            val prefs = context.getSharedPreferences("SEARCH_TRACKING", Context.MODE_PRIVATE)
            return prefs?.getString("search_session_id", null)
        }

    /**
     * Clearing the secondary filter here, like clearing the primary one in the next method, leaves
     * at most one of the two set after either update.
     */
    fun updatePrimaryFilter(filter: SearchTrackingFilter?) {
        this.primaryFilter = filter
        this.secondaryFilter = null
    }

    fun updateSecondaryFilter(filter: SearchTrackingFilter?) {
        this.secondaryFilter = filter
        this.primaryFilter = null
    }

    /**
     * Stores a fresh random UUID as the session id; apply() writes it to disk in the background,
     * but the next searchSessionId read already sees it.
     */
    fun resetSearchSession() {
        context.getSharedPreferences("SEARCH_TRACKING", Context.MODE_PRIVATE)?.edit().let {
            val value = UUID.randomUUID().toString()
            it?.putString("search_session_id", value)
            it?.apply()
        }
    }

    /**
     * Only forwards the factory; whether and when the body gets built is up to the tracker.
     */
    fun trackEvent(tracker: ScheduleRunner, createHoppsEvent: () -> SearchEventBody) {
        tracker.schedule(createHoppsEvent)
    }

    companion object
}
