package pdp.details

import de.belvevel.R
import android.app.Activity
import app.appsflyer.AppsFlyerManager
import app.contextapi.ConfigStore
import app.core.IntentHelper
import app.core.UrlParser
import app.util2.CrashLogger
import com.appsflyer.share.LinkGenerator
import java.net.URI
import java.net.URISyntaxException

/**
 * Class to take care of sharing product related functionalities
 *
 * @param activity Hosting Activity, will be used for starting the share `Intent`
 * @param contextConfigData App-wide configuration providing the website settings
 * @param intentUtil App-wide `Intent`-related helper
 * @param appsFlyerUtil App-wide class handling `AppsFlyer` specific functionalities
 * @param nonFatalExceptionLogger App-wide class for non-fatal logging handling
 */
class ProductShareHelper(
    private val activity: Activity,
    private val contextConfigData: ConfigStore,
    private val intentUtil: IntentHelper,
    private val appsFlyerUtil: AppsFlyerManager,
    private val nonFatalExceptionLogger: CrashLogger
) {

    /**
     * This method is responsible to create a deep link for sharing
     */
    private fun createShareLink(productUrl: String) {
        // This call returns before the link exists. The share sheet opens only from the listener
        // callback.
        appsFlyerUtil.generateDeepLink(
            productUrl,
            ShareLinkResponseListener(productUrl)
        )
    }

    /**
     * This is responsible to start the share `Intent` with the given text.
     *
     * @param productUrl The deep link to start share Intent with
     */
    private fun startShareActivity(productUrl: String) {
        val intent = intentUtil.buildShareTextIntent(R.string.shareProduct, productUrl)
        activity.startActivity(intent)
    }

    /**
     * Public method for sharing the product
     *
     * @param productUrl to be shared
     */
    fun shareProduct(productUrl: String) {
        // If the URL cannot be parsed, the raw productUrl is shared unchanged and the exception is
        // only printed.
        var validURL = productUrl
        try {
            // The URL is resolved against the website ctId from the static config.
            validURL = UrlParser.instance.resolveUri(URI(productUrl), contextConfigData.staticConfig.websites.ctId)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
        createShareLink(validURL)
    }

    private inner class ShareLinkResponseListener(private val productUrl: String) : LinkGenerator.ResponseListener {
        override fun onResponse(shortLink: String?) {
            // productUrl is the resolved URL captured when the request was made, not the short
            // link.
            val shareText = when {
                shortLink.isNullOrEmpty() -> productUrl // if generation of short-link is failed use actual product url
                else -> shortLink
            }
            startShareActivity(shareText)
        }

        /**
         * On an error the failure is only logged, and no share Intent is started.
         */
        override fun onResponseError(errorMessage: String?) {
            nonFatalExceptionLogger.logError("Appsflyer shortlink generation failed: $errorMessage")
        }
    }
}
