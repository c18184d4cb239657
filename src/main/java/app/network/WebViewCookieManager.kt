/*
 * Backs java.net cookie handling with the Android WebView cookie store, so OkHttp, through
 * JavaNetCookieJar, and WebView read and write the same cookies. get asks the WebView store for
 * the URL's combined cookie string, checks its characters and returns it as one Cookie header. put
 * copies every Set-Cookie or Set-Cookie2 value into that store and flushes it. The companion holds
 * the lazily fetched platform manager and initCookies, which installs an instance as the
 * process-wide default.
 */
package app.network

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.internal.format

class WebViewCookieManager(policy: CookiePolicy) : CookieManager(null, policy) {

    companion object {
        /**
         * Fetched on first use, not when the class loads.
         */
        val cookieManager: android.webkit.CookieManager by lazy { android.webkit.CookieManager.getInstance() }

        /**
         * Throws NullPointerException for a null name or value and IllegalArgumentException for a
         * bad character: names must be non-empty with chars 0x21 to 0x7e, values may hold tab and
         * 0x20 to 0x7e; for example "a\nb" fails at index 1 with 0x0a.
         */
        fun validateHeader(name: String?, value: String?) {
            if (name == null) throw NullPointerException("name == null")
            require(name.isNotEmpty()) { "name is empty" }

            name.forEachIndexed { index, char ->
                require(!(char <= 0x20.toChar() || char >= 0x7f.toChar())) {
                    format(
                        "Unexpected char %#04x at %d in header name: %s",
                        char.code,
                        index,
                        name
                    )
                }
            }

            if (value == null) throw NullPointerException("value for name $name == null")

            value.forEachIndexed { index, char ->
                require(!(char <= 0x1f.toChar() && char != '\t' || char >= 0x7f.toChar())) {
                    format(
                        "Unexpected char %#04x at %d in %s value: %s",
                        char.code,
                        index,
                        name,
                        value
                    )
                }
            }
        }

        fun getCookie(url: String) = cookieManager.getCookie(url)

        fun flushCookies() {
            cookieManager.flush()
        }

        fun initCookies() {
            // Runs on the IO dispatcher and returns at once, so the default may not be installed
            // yet when this returns; a RuntimeException is only logged.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    cookieManager.setAcceptCookie(true)
                    CookieHandler.setDefault(WebViewCookieManager(CookiePolicy.ACCEPT_ALL))
                } catch (e: RuntimeException) {
                    FirebaseCrashlytics.getInstance().log("Exception in CookieManager $e")
                }
            }
        }
    }

    /**
     * Returns an empty map when the store has no cookie for the URL or the cookie string fails
     * validation.
     */
    override fun get(uri: URI, requestHeaders: Map<String, MutableList<String>>): Map<String, List<String>> {
        val url = uri.toString()
        val headers = HashMap<String, List<String>>()

        // WebViewCookieManager always returns a single cookie with all values. (not a list)
        cookieManager.getCookie(url)?.let { cookie ->
            try {
                // One bad character drops the whole cookie string instead of passing it into a
                // request header.
                validateHeader("Cookie", cookie)
                headers["Cookie"] = listOf(cookie)
            } catch (e: IllegalArgumentException) {
                FirebaseCrashlytics.getInstance().log("Ignoring cookie because of illegal character")
            }
        }

        return headers
    }

    /**
     * Header names are matched case-insensitively; failures are logged, and only IOException is
     * rethrown to the caller.
     */
    @Throws(IOException::class)
    override fun put(uri: URI, responseHeaders: Map<String, MutableList<String>>) {
        try {
            val url = uri.toString()
            for ((key, values) in responseHeaders) {
                if (!isSetCookieHeader(key)) {
                    continue
                }
                for (value in values) {
                    cookieManager.setCookie(url, value)
                }
            }

            // Flushes after every response so stored cookies are persisted.
            flushCookies()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Failed to put cookies: ${e.message}")
            if (e is IOException) {
                throw e
            }
        }
    }

    private fun isSetCookieHeader(name: String): Boolean {
        return "Set-Cookie2".equals(name, true) || "Set-Cookie".equals(name, true)
    }

}
