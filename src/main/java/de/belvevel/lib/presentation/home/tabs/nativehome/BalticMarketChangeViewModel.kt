/*
 * Decides once, when the ViewModel is built, whether the Baltic market change card is shown, and
 * marks the card as seen.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import app.locale.CountryManager

class BalticMarketChangeViewModel(
    countryUtil: CountryManager,
    sharedPreferences: SharedPreferences,
) : ViewModel() {

    companion object {
        private const val SHOW_BALTIC_CHANGE_MARKET_CARD = "SHOW_BALTIC_CHANGE_MARKET_CARD"
    }

    var showBalticCard: Boolean = false

    init {
        val shouldShowCard = sharedPreferences.getBoolean(SHOW_BALTIC_CHANGE_MARKET_CARD, true)
        val countryId = countryUtil.getCurrentCountry().siteId
        // The card shows only for site id 20, and only while the stored flag is still true (it
        // defaults to true when absent).
        if (countryId == 20) {
            showBalticCard = shouldShowCard
        }
        // The flag is cleared on first creation in any country, so a user who later reaches site
        // 20 never sees the card.
        if (shouldShowCard) {
            sharedPreferences.edit().putBoolean(SHOW_BALTIC_CHANGE_MARKET_CARD, false).apply()
        }
    }
}
