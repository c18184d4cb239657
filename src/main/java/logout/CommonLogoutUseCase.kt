/*
 * Resets the state shared by all logout paths. Braze is switched on or off to match the stored
 * targeting consent, the suggestions client is reinitialised, and customer settings are cleared.
 * LogoutViewModel calls this only after the web logout succeeds.
 */
package logout

import app.braze.BrazeManager
import app.core.ConsentPrefs
import customer.CustomerSettingsData
import de.belvevel.lib.presentation.search.searchresult.SearchSuggestionsProvider

class CommonLogoutUseCase(
    private val brazeHelper: BrazeManager,
    private val consentDataProvider: ConsentPrefs,
    private val customerSettingsData: CustomerSettingsData,
    private val hoppsSearchResultManager: SearchSuggestionsProvider,
) {
    fun resetUserData() {
        brazeHelper.toggleBraze(consentDataProvider.isTargetingConsent())
        hoppsSearchResultManager.initHoppsClient()
        customerSettingsData.clear()
    }
}
