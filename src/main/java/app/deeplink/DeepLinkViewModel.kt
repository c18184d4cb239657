/*
 * Drives the deep-link entry flow. It derives a marketing source and an absolute URL from an
 * incoming URI, then reports the referrer and fires a fetch of that URL. It also registers the
 * link for each session value emitted by the data-source scope. processUrl starts a coroutine, and
 * invokeDeepLink folds each result into either a delayed retry through processUrl or completion.
 * Completion resets the shared retryCount and cancels the scope.
 */
package app.deeplink

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.ViewModel
import app.api3.UrlFetchClient
import apiresult.ErrorDetails
import apiresult.fold
import app.auth.SessionClientProvider
import ixnobex.IxnobexLogoLoader
import app.consent.ConsentManager
import app.contextapi.ConfigStore
import app.contextapi.ContextConfigLoader
import app.contracts.DataSourceFactory
import app.network.WebViewCookieManager
import app.core3.RouterHandler
import de.belvevel.R
import de.belvevel.lib.ui.DeepLinkingActivity
import deeplink.DeepLinkRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.locale.CountryManager
import app.locale.LocaleSwitcher
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.melvarel.MelvarelEventTracker
import app.survey.SurveyHelper
import app.url.EnvironmentPicker
import app.url.UrlManager
import app.util2.AdvertisingIdProvider
import app.util2.CrashLogger

class DeepLinkViewModel(
    private val deepLinkRepository: DeepLinkRepository,
    private val sidCookieUtil: DataSourceFactory,
    ixnobexLogoUtil: IxnobexLogoLoader,
    private val countryManager: CountryManager,
    surveyHelper: SurveyHelper,
    private val localeManager: LocaleSwitcher,
    private val oneTrustHelper: ConsentManager,
    private val environmentHelper: RouterHandler,
    private val contextConfigController: ContextConfigLoader,
    private val customBackendUrlManager: EnvironmentPicker,
    private val contextConfigData: ConfigStore,
    private val melvarelApiHelper: MelvarelEventTracker,
    private val httpClientHelper: SessionClientProvider,
    private val urlManager: UrlManager,
    private val systemUtil: AdvertisingIdProvider,
    private val dispatcher: CoroutineDispatcher,
    private val nonFatalExceptionLogger: CrashLogger
) : ViewModel() {

    /**
     * Runs once at construction: starts loading the logo and gives the survey helper the current
     * country's siteId as a string.
     */
    init {
        ixnobexLogoUtil.loadLogo()
        surveyHelper.setParameter("siteId", countryManager.getCurrentCountry().siteId.toString())
    }

    /**
     * Returns mkt_source when it is non-empty. Otherwise it returns a first path segment of
     * digits, optionally with one leading dash, so "/-1234/x" gives "1234" and "/abc" gives null.
     * An empty mkt_source with no numeric segment comes back as the empty string.
     */
    fun extractMarketingSource(uri: Uri): String? {
        // first try query parameter, then path start
        var mktSource = uri.getQueryParameter("mkt_source")
        if (mktSource.isNullOrEmpty() && uri.pathSegments.isNotEmpty()) {
            var mktSourceUrlPathSegmentCandidate = uri.pathSegments[0]
            // mkt source can also be given in the form -{digits} such as -1234
            if (mktSourceUrlPathSegmentCandidate.startsWith("-")) {
                mktSourceUrlPathSegmentCandidate = mktSourceUrlPathSegmentCandidate.substring(1)
            }
            // This is a whole-string match, so "12a" is rejected, and a bare "-" becomes the empty
            // string, which also fails.
            if (Regex("[0-9]+").matches(mktSourceUrlPathSegmentCandidate)) {
                mktSource = mktSourceUrlPathSegmentCandidate
            }
        }
        return mktSource
    }

    fun buildDeepLinkUrl(activity: Activity, uri: Uri): String {
        val baseUrl = urlManager.baseUrl
        // For the app's own scheme, "<scheme>://product/42" has the encoded part "//product/42",
        // which becomes "product/42" joined onto the base URL. Any other URI is returned unchanged
        // as text.
        val url: String = if (isAppScheme(activity, uri.scheme)) {
            val encodedSchemeSpecificPart = uri.encodedSchemeSpecificPart
            // cut 2 slashes beginning and add the full-qualified host
            urlManager.joinPaths(baseUrl, encodedSchemeSpecificPart.substring(2))
        } else {
            uri.toString()
        }
        return url
    }

    fun isAppScheme(activity: Activity, uriScheme: String?): Boolean {
        return activity.getString(R.string.app_scheme) == uriScheme
    }

    fun isOneLinkUri(uri: Uri?): Boolean {
        return uri?.host == "${systemUtil.tenant}.onelink.me"
    }

    /**
     * Records an app open or a referral, then fires an asynchronous fetch of url against the
     * configured base URL, sending the referrer and the web-view cookie for that base URL.
     * Failures are only logged.
     */
    fun requestDeepLink(url: String, referer: Uri?) {
        var referer = referer

        // track deeplink referrer
        if (referer == null) {
            melvarelApiHelper.onAppOpen()
            referer = Uri.parse("https://mkt-tech.omt-services.com") // dummy referrer
        } else {
            melvarelApiHelper.onReferredFromLink(referer.toString())
        }

        val baseUrl = contextConfigData.staticConfig.paths.fqURL

        val referrerString = referer.toString()
        val cookie = WebViewCookieManager.getCookie(baseUrl)
        val apiClient = httpClientHelper.plainClientWithoutCache
        val urlFetchClient = UrlFetchClient(baseUrl, url, referrerString, cookie, apiClient)

        val call = urlFetchClient.fetchUrl()
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                nonFatalExceptionLogger.logError("deeplink api failure", Exception("deeplink api failure: ${t.message}"))
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            }
        })
    }

    /**
     * Each call builds a new scope on the injected dispatcher. Every value the session flow emits
     * triggers one registration attempt with that scope, so cancelling the scope ends the
     * collection.
     */
    fun processUrl(url: String) {
        val coroutineScope = CoroutineScope(dispatcher)
        coroutineScope.launch {
            sidCookieUtil
                .getScope()
                .collect { sessionResult ->
                    invokeDeepLink(sessionResult, url, this)
                }
        }
    }

    private var retryCount = 0

    /**
     * retryCount is instance state shared by all urls, so the delay applies to every attempt after
     * a failure until a success or the final failed retry resets it.
     */
    private suspend fun invokeDeepLink(deepLinkId: String, url: String, scope: CoroutineScope) {
        // Wait 3 seconds before retrying
        if (retryCount > 0) delay(DEEP_LINK_RETRY_DELAY)
        // The session value is passed as the deep-link id. A failure goes to the retry logic and a
        // success goes to completion.
        deepLinkRepository.fetchDeepLink(deepLinkId, url).collect { result ->
            result.fold(
                failure = { errorDetails -> handleRegisterResult(url, scope, errorDetails as ErrorDetails) },
                success = { onRegisterCompleted(scope) }
            )
        }
    }

    private fun handleRegisterResult(
        url: String,
        scope: CoroutineScope,
        errorDetails: ErrorDetails
    ) {
        // Six attempts in total. Failures at retryCount 0 to 4 raise it to 1 to 5 and restart
        // through processUrl, which waits 3 seconds first. The failure seen at 5 is logged, resets
        // the counter and cancels the scope.
        if (retryCount < MAX_RETRY_COUNT) {
            retryCount++
            processUrl(url)
        } else {
            nonFatalExceptionLogger.logError("register deeplink api failure", Exception("register deeplink api failure: ${errorDetails.body}"))
            retryCount = 0
            scope.cancel()
        }
    }

    /**
     * Resetting lets the next URL start without the retry delay. Cancelling stops this scope's
     * session collection.
     */
    private fun onRegisterCompleted(scope: CoroutineScope) {
        retryCount = 0
        scope.cancel()
    }

    /**
     * Acts only when no country is stored yet. It resets consent and persists the current default
     * country. It then initialises the context config for the environment and custom backend URL,
     * and switches the locale to that country's language and region.
     */
    fun initializeRegion() {
        if (!countryManager.hasSelectedCountry()) {
            val currentCountry = countryManager.getCurrentCountry()
            oneTrustHelper.resetConsentState()
            countryManager.setCurrentCountry(currentCountry)
            contextConfigController.initialize(
                environmentHelper.environment,
                customBackendUrlManager.getCustomUrl()
            )
            localeManager.localeConfiguration(currentCountry.language, currentCountry.region)
        }
    }

    companion object {
        private val TAG: String = DeepLinkingActivity::class.java.simpleName
        private const val MAX_RETRY_COUNT = 5
        private const val DEEP_LINK_RETRY_DELAY = 3000L
    }
}
