/*
 * Decides once, at construction, whether the card shows. It reads a persisted flag that defaults
 * to true, keeps it only for the matching market, then writes false, so later instances start
 * hidden. Afterwards the choice lives only in memory.
 */
package home

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import app.locale.CountryManager

class BalticChangeMarketCardViewModel(
    countryManager: CountryManager,
    sharedPreferences: SharedPreferences,
) : ViewModel() {
    private var showBalticChangeMarketCard = false

    init {
        val isShown =
            sharedPreferences.getBoolean(SHOW_BALTIC_CHANGE_MARKET_CARD, true)

        // the card is only offered for this market's country id
        if (countryManager.getCurrentCountry().siteId == 20) {
            showBalticChangeMarketCard = isShown
        }

        // The flag is cleared whatever the country, so a first run in any other market also uses
        // up the one-time display.
        if (isShown) {
            sharedPreferences.edit().putBoolean(SHOW_BALTIC_CHANGE_MARKET_CARD, false).apply()
        }
    }

    companion object {
        private const val SHOW_BALTIC_CHANGE_MARKET_CARD = "SHOW_BALTIC_CHANGE_MARKET_CARD"
    }

    fun shouldShowBalticChangeMarketCard(): Boolean {
        return showBalticChangeMarketCard
    }

    fun setBalticChangeMarketCardShown(show: Boolean) {
        showBalticChangeMarketCard = show
    }
}
