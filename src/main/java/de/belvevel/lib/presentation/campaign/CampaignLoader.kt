/*
 * Fetches the campaign list as soon as a CampaignLoader is built, picks the campaign that matches
 * the current site id and language-region, and reports the outcome through CampaignListener. The
 * Retrofit callback passes the response body to findCampaign. It then calls onCampaignLoaded and
 * hands the result to notifyCampaign, which either opens CampaignManagerActivity or reports that
 * nothing was shown. The shown campaign id is stored in SharedPreferences under PREF_CAMPAIGN_ID,
 * so the same campaign opens at most once per stored id.
 */
package de.belvevel.lib.presentation.campaign

import android.content.Context
import android.content.SharedPreferences
import app.api3.CampaignClient
import app.auth.SessionClientProvider
import app.contracts.VersionInfo
import app.core.PushPermissionPreferences
import app.di.FlagProvider
import app.locale.CountryManager
import de.belvevel.lib.api.model.campaign.ActiveCampaign
import de.belvevel.lib.api.model.campaign.CampaignResponse
import de.belvevel.lib.api.model.contextapi.StaticConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CampaignLoader(
    private val context: Context,
    val staticConfig: StaticConfig,
    private val sharedPreferences: SharedPreferences,
    val countryManager: CountryManager,
    private val currentCountryData: VersionInfo,
    val listener: CampaignListener,
    val suppressed: Boolean,
    private val testingHelper: FlagProvider,
    private val httpClientHelper: SessionClientProvider,
    private val pushNotificationConsentUtil: PushPermissionPreferences
) {
    val tag: String = this::class.java.name

    /**
     * Read fresh on every access, so a campaign saved in notifyCampaign is seen at once by later
     * checks.
     */
    private val savedCampaignId: String?
        get() = sharedPreferences.getString("PREF_CAMPAIGN_ID", null)

    private val loadCallback = object : Callback<Any> {
        override fun onFailure(call: Call<Any>, t: Throwable) {
            listener.onNoCampaign()
        }

        // A non-2xx response is treated like a network failure. Neither case retries.
        override fun onResponse(call: Call<Any>, response: Response<Any>) {
            if (!response.isSuccessful) {
                listener.onNoCampaign()
                return
            }
            val campaign = findCampaign(
                response.body() as CampaignResponse?,
                countryManager.getCurrentCountry().siteId.toString(),
                staticConfig.websites.languageRegionWithHyphen
            )
            if (campaign != null) {
                listener.onCampaignLoaded(campaign)
                // The listener hears onCampaignLoaded even when notifyCampaign then decides not to
                // show the campaign.
                notifyCampaign(campaign, suppressed)
            } else {
                listener.onNoCampaign()
            }
        }
    }

    /**
     * Loading starts inside the constructor, so listener and every dependency must be usable
     * before construction finishes.
     */
    init {
        loadCampaign()
    }

    private fun loadCampaign() {
        val url = staticConfig.apiUrls.appCampaign?.getApiUrl(currentCountryData.versionCode)
        val client = CampaignClient(url, httpClientHelper.plainClient)
        val call = client.fetchCampaigns()
        call.enqueue(loadCallback)
    }

    /**
     * True exactly when isDontShowAgain returns true. Nothing else is consulted.
     */
    private fun isConsentGranted(): Boolean {
        return pushNotificationConsentUtil.isDontShowAgain()
    }

    private fun notifyCampaign(campaign: ActiveCampaign, suppressed: Boolean) {
        when {
            // All four conditions must hold. For example, if the saved id is "A" and the fetched
            // id is "A", this branch is skipped, and the else branch fires unless the campaign is
            // suppressed or the flag is on.
            isConsentGranted() && campaign.campaignId != savedCampaignId && !suppressed && !testingHelper.isEnabled -> {
                sharedPreferences.edit().putString("PREF_CAMPAIGN_ID", campaign.campaignId).apply()
                CampaignManagerActivity.start(context, campaign)
                listener.onCampaignShown()
            }

            // When the campaign is suppressed or the testing flag is on, nothing further is
            // reported: neither onCampaignShown nor onNoCampaign.
            suppressed || testingHelper.isEnabled -> Unit

            else -> {
                listener.onNoCampaign()
            }
        }
    }

    interface CampaignListener {
        fun onCampaignLoaded(campaign: ActiveCampaign)
        fun onNoCampaign()
        fun onCampaignShown()
    }

    companion object {
        /**
         * The body is expected to be a list of maps whose values are maps keyed by site id, each
         * holding a map keyed by language-region. The first match in iteration order wins. For
         * example, with siteId "1" and "de-DE", it returns campaigns[i][any]["1"]["de-DE"]. It
         * returns null when nothing matches or the response is null.
         */
        fun findCampaign(
            campaignResponse: CampaignResponse?,
            siteId: String,
            languageRegion: String
        ): ActiveCampaign? {
            val campaignListList = campaignResponse?.campaigns ?: return null

            for (campaignMap in campaignListList) {
                for ((_, value) in campaignMap) {
                    // Get site campaigns
                    for ((key1, value1) in (value as Map<String, Any>)) {
                        if (key1 != siteId) continue
                        // Get languageRegion campaigns
                        val campaigns = value1 as Map<String, ActiveCampaign>
                        for ((key2, campaign) in campaigns) {
                            if (languageRegion != key2) continue
                            return campaign
                        }
                    }
                }
            }

            return null
        }
    }
}
