/*
 * Tracks one current campaign id in shared preferences, plus a boolean stored under a key equal to
 * that id. storeNewCampaignIdAndFlag switches campaigns, dropping the old id's flag and starting
 * the new one at false. updateTheFlagForCurrentCampaign sets the flag true only when an id is
 * stored and the session is logged in. resetMarketingComponentData clears both entries, and the
 * login and stage checks defer to the injected objects.
 */
package de.belvevel.lib.presentation.contentful.marketingbanner

import android.content.SharedPreferences
import app.auth.LoginStatusChecker
import app.cohort.CustomerProfileManager

/**
 * Keeps the current campaign id and a per-campaign flag in shared preferences.
 * The flag is stored under the campaign id itself.
 */
class AppMarketingBannerHelper(
    val sharedPreferences: SharedPreferences,
    val sessionController: LoginStatusChecker,
    val customerProfileRepository: CustomerProfileManager
) {

    fun updateTheFlagForCurrentCampaign() {
        val currentCampaignId = getCurrentCampaignIDFromLocal()

        // A missing or empty stored id means no campaign is active, so nothing is written.
        if (!currentCampaignId.isNullOrEmpty()) {
            if (sessionController.isLoggedIn()) {
                sharedPreferences.edit().putBoolean(currentCampaignId, true).apply()
            }
        }
    }

    fun isCustomerLoggedIn() = sessionController.isLoggedIn()

    fun isOrderPlacedForCampaign(campaignId: String) =
        sharedPreferences.getBoolean(campaignId, false)

    fun isCustomerNew() = customerProfileRepository.getNextStage() == "nc"

    fun getCurrentCampaignIDFromLocal() =
        sharedPreferences.getString(KEY_CURRENT_CAMPAIGN_ID, "")

    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    fun storeNewCampaignIdAndFlag(newCampaignId: String, oldCampaignId: String) =
        sharedPreferences
            .edit()
            .putString(KEY_CURRENT_CAMPAIGN_ID, newCampaignId)
            .remove(oldCampaignId)
            .putBoolean(newCampaignId, false)
            .commit()

    fun resetMarketingComponentData(): Boolean {
        val currentCampaignId = getCurrentCampaignIDFromLocal()

        // Returns false when no campaign is stored; otherwise returns the commit result.
        return if (!currentCampaignId.isNullOrEmpty()) {
            sharedPreferences
                .edit()
                .remove(currentCampaignId)
                .remove(KEY_CURRENT_CAMPAIGN_ID)
                .commit()
        } else {
            false
        }
    }
}
