/*
 * Fetches search suggestions over a Retrofit client and keeps the list of recent searches.
 * fetchSuggestions stores the query in searchParamManager and keeps the listener, then enqueues
 * the call. The shared callback reports to whichever listener was stored last. The client is built
 * from static config and the current country, and stays null when no suggestion API URL is
 * configured. Recent searches are written to the local settings first and then patched remotely.
 */
package de.belvevel.lib.presentation.search.searchresult

import android.content.Context
import app.auth.SessionClientProvider
import app.contextapi.ConfigStore
import app.core3.CustomerSettingsManager
import customer.CustomerSettingsData
import de.belvevel.lib.api.model.hopps.HoppsSuggestionResponse
import de.belvevel.lib.api.model.settings.PatchResponse
import app.locale.CountryManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import search.SearchSuggestClient
import app.util2.AdvertisingIdProvider
import java.util.Locale

class SearchSuggestionsProvider constructor(
    private val context: Context, private val contextConfigData: ConfigStore,
    private val countryManager: CountryManager,
    val searchParamManager: SearchParamManager,
    private val httpClientHelper: SessionClientProvider,
    private val systemUtil: AdvertisingIdProvider,
    private val customerSettingsData: CustomerSettingsData,
    private val customerSettingsController: CustomerSettingsManager
) {
    interface SuggestionListener {
        fun onSuccess(query: String, suggestion: HoppsSuggestionResponse)
        fun onError(canceled: Boolean, errorMsg: String, errorType: String)
    }

    /**
     * Null when the config has no suggestion API, in which case fetchSuggestions sends nothing and
     * calls no listener.
     */
    private var hoppsClient: SearchSuggestClient? = null
    private var suggestionListener: SuggestionListener? = null

    private val responseCallback = object : Callback<HoppsSuggestionResponse> {
        // A failed call is reported to the listener as an error.
        override fun onFailure(call: Call<HoppsSuggestionResponse>, t: Throwable) {
            suggestionListener?.onError(
                call.isCanceled,
                t.message ?: "",
                "network"
            )
        }

        // A successful response with a null body reaches no listener. The query reported is the
        // one held by searchParamManager when the response arrives, not necessarily the one that
        // was sent.
        override fun onResponse(call: Call<HoppsSuggestionResponse>, response: Response<HoppsSuggestionResponse>) {
            if (response.isSuccessful) {
                val hoppsSuggestionResponse = response.body()
                if (hoppsSuggestionResponse != null) {
                    suggestionListener?.onSuccess(searchParamManager.query, hoppsSuggestionResponse)
                }
            } else {
                suggestionListener?.onError(
                    false,
                    response.message(),
                    "server"
                )
            }
        }
    }

    init {
        initHoppsClient()
    }

    /**
     * Removing before inserting moves a repeated term to the front instead of listing it twice:
     * ["a", "b"] with "b" becomes ["b", "a"]. The full list is stored locally, while only the new
     * term is passed to the patch. The return value is the patch call's result.
     */
    private fun storeRecentSearch(
        searchTerm: String,
        callback: Callback<PatchResponse>?
    ): Boolean {

        val recentSearches = customerSettingsData.getRecentSearches().toMutableList()
        recentSearches.remove(searchTerm)
        recentSearches.add(0, searchTerm)
        customerSettingsData.putSetting("shop/recentSearchesList", recentSearches)
        return customerSettingsController.patchSetting("shop/recentSearchesList", searchTerm, callback)

    }

    fun addRecentSearch(query: String) {
        storeRecentSearch(normalizeSearchTerm(query), null)
    }

    fun fetchSuggestions(query: String, suggestionListener: SuggestionListener) {
        searchParamManager.updateSearchParams(query)
        this.suggestionListener = suggestionListener

        // A config value of null for include_3p is sent as false.
        hoppsClient?.search(
            query, systemValue,
            contextConfigData.staticConfig.websites.include_3p ?: false
        )
            ?.enqueue(responseCallback)
    }


    /**
     * Uses the advertising id, or an empty string when it is unavailable.
     */
    private val systemValue: String
        get() {
            val systemId = systemUtil.advertisingId
            return systemId ?: ""
        }

    /**
     * Reads the country when it runs, so calling it again rebuilds the client for the current
     * country.
     */
    fun initHoppsClient() {
        hoppsClient = contextConfigData.staticConfig.apiUrls.hoppsSearchApi?.let {
            SearchSuggestClient(
                it.apiUrl,
                httpClientHelper.plainClient, countryManager.getCurrentCountry().siteId,
                countryManager.getCurrentCountry().language
            )
        }
    }

    companion object {
        /**
         * Trims control characters and spaces from both ends, lowercases with the root locale, and
         * collapses runs of spaces: "  Red   Shoes " becomes "red shoes". Tabs inside the term are
         * kept.
         */
        fun normalizeSearchTerm(searchTerm: String): String {
            return searchTerm.trim { it <= ' ' }.lowercase(Locale.ROOT)
                .replace("( +)".toRegex(), " ")
        }
    }
}
