package app.auth

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import de.belvevel.analytics.tealium.TealiumDataProvider
import de.belvevel.analytics.tealium.TealiumEventTracker
import app.checkout.CheckoutApi
import app.contracts.DataSourceFactory
import app.contracts.ErrorCode
import app.contracts.Startable
import app.contracts.VersionInfo
import app.network.HttpClientProvider
import app.network.WebViewCookieManager
import app.url.UrlManager
import app.util2.AdvertisingIdProvider
import app.util2.CrashLogger
import app.util2.FirstInstallChecker
import app.util2.normalizeExtension
import apiresult.ErrorDetails
import apiresult.SafeCall
import apiresult.fold
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import java.net.URI

/**
 * Manages session ID (SID) retrieval, persistence, and injection across app and WebView.
 *
 * **Responsibilities:**
 * - Fetches SID from cookies and API responses.
 * - Persists and synchronizes SID with data store and WebView cookies.
 * - Injects SID into outgoing HTTP requests via interceptor.
 * - Normalizes URLs for cookie management.
 * - Triggers recovery flows on session expiration or API failure.
 * - Manages WebView cookies for device/session identification.
 *
 * **Thread Safety:** All SID mutations occur on the IO dispatcher.
 *
 * @property countryManager Country/version info provider.
 * @property tealiumDataProvider Tealium analytics data provider.
 * @property tealiumEventTracker Tealium event tracker.
 * @property urlManager URL management utility.
 * @property systemUtil System utilities (app tenant and version info).
 * @property sessionController Session status checker (login state).
 * @property nonFatalExceptionLogger Exception logging utility.
 * @property ioDispatcher IO dispatcher for background work.
 * @property sidCookie Data source for SID persistence.
 * @property httpClientHelper HTTP client for request interception.
 * @property shopApi API client for session ID fetching.
 * @property firstInstallUtils Utility to determine first install.
 * @property context Application context.
 */
class SidManager(
  private val countryManager: VersionInfo,
  private val tealiumDataProvider: TealiumDataProvider,
  private val tealiumEventTracker: TealiumEventTracker,
  private val urlManager: UrlManager,
  private val systemUtil: AdvertisingIdProvider,
  private val sessionController: LoginStatusChecker,
  private val nonFatalExceptionLogger: CrashLogger,
  private val ioDispatcher: CoroutineDispatcher,
  private val sidCookie: DataSourceFactory,
  private val httpClientHelper: HttpClientProvider,
  private val shopApi: CheckoutApi,
  private val firstInstallUtils: FirstInstallChecker,
  private val context: Context
) : Startable {

  private var sid: String? = null
  /**
   * SupervisorJob keeps one failed child coroutine from cancelling the scope and the other
   * coroutines.
   */
  private val scope: CoroutineScope = CoroutineScope(ioDispatcher + SupervisorJob())
  private var sidJob: Job? = null
  private var retryCount = 0
  private val maxRetries = 3
  @Volatile
  private var fetching: Boolean = false
  private var started: Boolean = false
  private val sidFlow = MutableSharedFlow<ErrorCode>()
  private val cookieManager = WebViewCookieManager
  private val initialDelay = 3000L
  private val retryDelay = 5000L
  private val sidKey = "Sid"

  init {
    // Registered at construction, so requests sent before start() runs see sid as null.
    registerInterceptor()
  }

  /**
   * Handles SID fetch errors and triggers retry logic.
   */
  private fun retrySidFetch() {
    scope.launch(ioDispatcher) {
      // After maxRetries failed retries the counter resets to 0 and GenericError is emitted, so a
      // later failure starts a fresh cycle of 3. Each retry waits initialDelay (3 s) before
      // fetching.
      if (retryCount >= maxRetries) {
        retryCount = 0
        sidFlow.emit(ErrorCode.GenericError)
        nonFatalExceptionLogger.logError(
          "Max sid retries reached",
          Exception()
        )
        return@launch
      }
      delay(initialDelay)
      fetchSid()
      retryCount++
    }
  }

  /**
   * Handles SID fetch success, persisting the SID or re-reading it from the cookies.
   */
  private fun handleSidResponse(response: String) {
    tealiumEventTracker.trackConsent()
    nonFatalExceptionLogger.logError("Shop api SidCookie success")
    scope.launch(ioDispatcher) {
      // On first install the API response is persisted directly. Otherwise the sid is re-read from
      // the WebView cookies.
      if (firstInstallUtils.isFirstInstall()) {
        sidCookie.resolve(response)
      } else {
        retrieveAndUpdateSidCookie()
      }
    }
  }

  /**
   * Parses the SID value from a cookie string.
   * @param cookie The full cookie string.
   * @return Value of the "sid" cookie, or null if not found.
   */
  private fun parseSidFromCookie(cookie: String?): String? {
    return if (cookie.isNullOrEmpty()) {
      null
    } else {
      cookie.split(";").mapNotNull {
        // limit = 2 keeps any '=' inside the value, so "a=1; sid=x=y" gives sid "x=y". Parts
        // without '=' are dropped.
        val (key, value) = it.trim().split("=", limit = 2).takeIf { it.size == 2 }
          ?: return@mapNotNull null
        key to value
      }.toMap()["sid"]
    }
  }

  /**
   * Sets required cookies in the WebView CookieManager for device/session identification.
   * @param url Base URL for which to set cookies.
   */
  private fun setSidCookies(url: String) {
    // URI.create throws on an invalid URL, and the !! throws when the URL has no host, for example
    // a relative path.
    val host = URI.create(normalizeUrl(url)).host!!
    val cookieDomain = host.normalizeExtension()
    cookieManager.cookieManager.setCookie(cookieDomain, "MOBILE_APP=android")
    cookieManager.cookieManager.setCookie(
      cookieDomain,
      "MOBILE_APP_VERSION=prod | ${systemUtil.tenant} ${systemUtil.versionName} (${systemUtil.versionCode})",
    )
    cookieManager.cookieManager.setCookie(
      cookieDomain,
      "MOBILE_APP_VERSION_SHORT=prod|${systemUtil.tenant}|${systemUtil.versionName}"
    )
    cookieManager.cookieManager.setCookie(cookieDomain, "MOBILE_APP_BROWSER=${detectBrowserName()}")
    // The language cookie is set on the raw host, not the normalized cookie domain
    cookieManager.cookieManager.setCookie(host, "_zpLanguage=${countryManager.buildId}")
    cookieManager.flushCookies()
  }

  /**
   * Registers HTTP interceptor to inject SID into outgoing requests.
   */
  private fun registerInterceptor() {
    httpClientHelper.setUserInterceptor { interceptRequest(it) }
  }

  /**
   * Interceptor logic for injecting SID header into HTTP requests.
   * @param chain Response interceptor chain.
   * @return Intercepted response.
   */
  private fun interceptRequest(chain: Interceptor.Chain): Response {
    // An empty sid is handled like null and takes the second branch.
    val currentSid = sid?.takeIf { it.isNotEmpty() }
    return if (currentSid != null) {
      val updatedRequest = chain.request().newBuilder().addHeader(sidKey, currentSid).build()
      chain.proceed(updatedRequest)
    } else {
      chain.proceed(chain.request())
    }
  }

  /**
   * Persists the new SID value, logging when it differs from the current one.
   * @param response New SID value.
   */
  private suspend fun updateSid(response: String) {
    val domain = urlManager.baseUrl
    // Only a changed value is logged, but it is persisted in every case.
    if (sid != response) {
      val bundle = Bundle().apply {
        putString("old_sid", sid)
        putString("new_sid", response)
        putString(
          "login_status",
          if (sessionController.isLoggedIn()) "logged_in" else "not_logged_in"
        )
        putString("domain", domain)
      }
      nonFatalExceptionLogger.logError("sid_changed $bundle")
    }
    sidCookie.resolve(response)
  }

  /**
   * Observes changes to the SID cookie data source and updates in-memory state.
   */
  private fun observeSidChanges() = scope.launch(ioDispatcher) {
    // collectLatest cancels a collectSid still running for an older value when a newer one
    // arrives.
    sidCookie.scope.collectLatest {
      SidUpdateCollector().collectSid(it)
    }
  }

  /**
   * Fetches a new session ID from SHOP Api.
   */
  private suspend fun fetchSid() {
    SafeCall.safeCall {
      shopApi.fetchSessionId()
    }.fold({ onSidError(it as ErrorDetails) }, ::onSidFetched)
  }

  /**
   * Handles successful SID fetch from API.
   */
  private fun onSidFetched(response: String) {
    handleSidResponse(response)
  }

  /**
   * Handles SID fetch error and triggers a retry.
   */
  private fun onSidError(details: ErrorDetails) {
    details.getBody()?.string()
      ?.let {
        nonFatalExceptionLogger.logError(
          "sid api error",
          Exception(it)
        )
      }
    retrySidFetch()
  }

  /**
   * Cancels any running SID fetch and starts a new one.
   */
  private fun restartSidCollection() {
    // Cancelling first leaves at most one fetch launched from here.
    sidJob?.cancel()
    sidJob = scope.launch(ioDispatcher) {
      fetchSid()
    }
  }

  /**
   * Detects the default browser installed on the device.
   * @return Normalized browser name for tracking/analytics.
   */
  private fun detectBrowserName(): String {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com"))
    val pkg = context.packageManager
      .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
      ?.activityInfo
      ?.packageName
      ?: return "".also { nonFatalExceptionLogger.logError("Not found", Exception("Default Browser pkg name")) }

    return when (pkg) {
      "com.android.chrome" -> "Chrome"
      "org.mozilla.firefox" -> "Firefox"
      "com.sec.android.app.sbrowser" -> "Samsung_Internet"
      "com.microsoft.emmx" -> "Microsoft_Edge"
      "org.torproject.torbrowser" -> "Tor"
      "com.brave.browser" -> "Brave"
      "com.opera.browser" -> "Opera"
      "com.duckduckgo.mobile.android" -> "DuckDuckGo"
      "com.vivaldi.browser" -> "Vivaldi"
      "com.cloudmosa.puffinFree" -> "Puffin"
      else -> {
        nonFatalExceptionLogger.logError("Unknown browser pkg :$pkg", Exception("Unknown browser"))
        // Unknown package names are used as the cookie value unchanged.
        pkg
      }
    }
  }


  /**
   * Retrieves SID from cookies and updates persistent storage.
   */
  suspend fun retrieveAndUpdateSidCookie() {
    // A call made while a read loop is running returns at once and persists nothing.
    synchronized(this) {
      if (fetching) return  // Already fetching, avoid duplicate calls
      fetching = true
    }
    var sidValue: String? = null
    var attempts = 0
    // At most maxRetries (3) cookie reads with retryDelay before the second and third, so up to
    // about 10 s of waiting. A thrown read counts as an attempt and is logged, not rethrown.
    while (sidValue.isNullOrEmpty() && attempts < maxRetries) {
      if (attempts > 0) {
        delay(retryDelay)
      }
      try {
        val cookies = cookieManager.getCookie(urlManager.baseUrl)
        sidValue = parseSidFromCookie(cookies)
      } catch (e: Throwable) {
        nonFatalExceptionLogger.logError(
          "Error getting SID cookie from cookieManager",
          e
        )
      }
      attempts++
    }

    if (sidValue.isNullOrEmpty()) {
      nonFatalExceptionLogger.logError("retrieveAndUpdateSidCookie: sid not found")
    }
    // When no sid was found, an empty string is still persisted, replacing any stored value.
    updateSid(sidValue.orEmpty())
    fetching = false
  }

  /**
   * Starts SID management: fetches and sets up cookies, begins monitoring.
   */
  override fun start() {
    synchronized(this) {
      if (started) return
      started = true
    }
    scope.launch(ioDispatcher) {
      setSidCookies(urlManager.baseUrl)
      retrieveAndUpdateSidCookie()
      observeSidChanges()
    }
  }

  /**
   * Refreshes the app cookies and re-reads the SID from them.
   */
  override fun stop() {
    scope.launch(ioDispatcher) {
      setSidCookies(urlManager.baseUrl)
      retrieveAndUpdateSidCookie()
    }
  }

  /**
   * Normalizes URL for cookie management.
   * Converts first "&" to "?" to ensure valid URL format.
   * @param url Original URL.
   * @return Normalized URL.
   */
  fun normalizeUrl(url: String): String {
    // Only applies when there is no '?', and only the first '&' changes: "a.com/p&x=1&y=2" becomes
    // "a.com/p?x=1&y=2".
    return if (!url.contains("?") && url.contains("&")) {
      val index = url.indexOf("&")
      val prefix = url.substring(0, index)
      val suffix = url.substring(index + 1, url.length)
      "$prefix?$suffix"
    } else {
      url
    }
  }

  /**
   * Collects SID updates and manages recovery if needed.
   */
  private inner class SidUpdateCollector {
    /**
     * Updates in-memory SID and either sets the visitor ID or restarts SID fetching.
     * @param s New SID value.
     */
    suspend fun collectSid(s: String) {
      sid = s
      // An empty value triggers a new API fetch instead of setting the visitor id.
      if (sid.isNullOrEmpty()) {
        restartSidCollection()
      } else {
        tealiumDataProvider.setKnownVisitorId(sid!!)
      }
    }
  }
}
