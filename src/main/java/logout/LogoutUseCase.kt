/*
 * Logs the user out by loading the site's logout page in the given web view. Only if that load
 * reports success does it clear local user data: analytics identity, push subscription, customer
 * and pet profiles, Braze, login prefs, marketing banner data and two HTTP cache folders. The
 * returned flag tells the caller whether the web logout worked, and analytics records the outcome
 * either way.
 */
package logout

import app.analytics.Analytics
import android.content.Context
import app.auth.AuthDataSource
import app.braze.BrazeManager
import app.cohort.CustomerProfileManager
import app.contextapi.ConfigStore
import de.belvevel.lib.presentation.contentful.marketingbanner.AppMarketingBannerHelper
import de.belvevel.web.ZappWebview
import kotlinx.coroutines.flow.first
import app.petprofile.PetProfileProvider
import app.core3.PushNotificationManager
import security.GarsatiaManager
import app.melvarel.MelvarelEventTracker
import app.url.UrlManager
import app.webview.WebViewLoader

class LogoutUseCase(
    private val melvarelApiHelper: MelvarelEventTracker,
    private val firebaseTokenService: PushNotificationManager,
    private val customerProfileRepository: CustomerProfileManager,
    private val petProfileProvider: PetProfileProvider,
    private val brazeHelper: BrazeManager,
    private val authDataSource: AuthDataSource,
    private val loadWebUrlHandler: WebViewLoader,
    private val urlManager: UrlManager,
    private val contextConfigData: ConfigStore,
    private val appMarketingBannerHelper: AppMarketingBannerHelper,
    private val garsatiaHelper: GarsatiaManager,
    private val context: Context,
) {

    suspend fun logout(webview: ZappWebview): Boolean {
        Analytics.logWebLogoutStart()
        // Plain string concatenation, so the configured path is appended to the base URL exactly
        // as stored.
        val logoutUrl = urlManager.baseUrl + contextConfigData.staticConfig.paths.logout
        // first() suspends until loadPage emits, keeps only that first value and ignores later
        // ones; it throws NoSuchElementException if the flow completes empty.
        val loaded = loadWebUrlHandler.loadPage(logoutUrl, webview).first()
        // A failed page load leaves every piece of local user data in place.
        if (loaded) {
            clearUserData()
        } else {
            Analytics.logWebLogout(false)
        }
        return loaded
    }

    /**
     * Logs the success event first, then has each helper clear its own store, and removes the
     * cache folders last.
     */
    private fun clearUserData() {
        Analytics.logWebLogout(true)
        melvarelApiHelper.onCustomerLoggedOut()
        garsatiaHelper.trackFingerprint()
        firebaseTokenService.unsubscribeIfActive()
        customerProfileRepository.reset()
        petProfileProvider.clearPets()
        brazeHelper.wipeData()
        authDataSource.saveLoginPrefs(null)
        appMarketingBannerHelper.resetMarketingComponentData()
        deleteCaches()
    }

    /**
     * Deletes the cachingClient and sessionRenewalClient folders under the app cache directory;
     * deleteRecursively reports partial failure by returning false, which is ignored here.
     */
    private fun deleteCaches() {
        setOf("cachingClient", "sessionRenewalClient").forEach { clientName ->
            context.cacheDir.resolve(clientName).deleteRecursively()
        }
    }
}
