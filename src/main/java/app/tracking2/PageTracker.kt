/*
 * Builds analytics context maps and remembers which page was last reported, so each tracked state
 * can carry both the current page and the previous one. A caller fills the subsection keys from a
 * URL path with putSubsections, then calls trackState. trackState derives a screen name from the
 * page type and subsections, compares it with the stored one, and sends the result to Analytics.
 * pageType, section and screenName hold the current page, and the prv fields hold the page before
 * it. requestRestorePrevious sets a one-shot flag that only the next trackState for an unchanged
 * screen name consumes.
 */
package app.tracking2

import android.content.Context
import android.content.res.Configuration
import android.view.accessibility.AccessibilityManager
import app.analytics.Analytics
import app.contracts.FlagCheck
import app.contracts.UrlBridge
import app.core.UrlParser
import app.util2.AdvertisingIdProvider
import java.util.Locale

class PageTracker(
    private val urlBridge: UrlBridge,
    private val sessionControllerBridge: FlagCheck,
    private val systemUtil: AdvertisingIdProvider
) {
    companion object {
        private const val NOT_APPLICABLE = "not_applicable"
    }

    var firebaseRemoteConfig: String? = null
    var language = "";
    private var pendingRestore: Boolean = false;
    private var accessibilityChecked = false
    var pageType: String = NOT_APPLICABLE
    var section: String = NOT_APPLICABLE
    var screenName: String = NOT_APPLICABLE
    private var prvPageType: String = NOT_APPLICABLE
    private var prvSection: String = NOT_APPLICABLE
    private var prvScreenName: String = NOT_APPLICABLE

    fun buildBaseContext(): MutableMap<String, Any?> {
        val context = mutableMapOf<String, Any?>()
        val hostname = UrlParser.instance.getCanonicalHost(urlBridge.getUrl())
        if (hostname != null && hostname.isNotEmpty()) {
            val country = hostname.substring(hostname.lastIndexOf(".") + 1)
            context["app.hostname"] = hostname
            context["app.shop.country"] = country
        }
        context["app.language"] = language
        // The remote config value is reported only once
        firebaseRemoteConfig?.let {
            context["app.firebase_remoteconfig"] = it; firebaseRemoteConfig = null
        }
        context["app.appname"] = systemUtil.tenant
        val loginStatus = if (sessionControllerBridge.isActive()) "user_loggedin" else "user_not_loggedin"
        context["app.login.status"] = loginStatus
        // These fixed defaults come before any caller data, so a caller overwrites them by adding
        // its own entries afterwards.
        context["app.page.isShop"] = "no"
        context["app.page.section"] = NOT_APPLICABLE
        context["app.page.pagetype"] = NOT_APPLICABLE
        context["app.page.categorylevel"] = NOT_APPLICABLE
        return context
    }

    fun buildOrientationContext(context: Context?): Map<String, Any?> {
        // A null context, or any orientation other than landscape, is reported as portrait.
        val orientation = context?.let {
            if (it.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"
        } ?: "portrait"
        // Adding the pair yields a new map, so the base context is not changed.
        return buildBaseContext() + ("app.orientation" to orientation)
    }

    fun reportAccessibilityState(context: Context) {
        // The flag is set even when the service is missing or disabled, so the check runs only
        // once per instance.
        if (accessibilityChecked) return
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        if (manager?.isEnabled == true) Analytics.trackAction("app.accessibility: enabled", null)
        accessibilityChecked = true
    }

    fun trackError(subState: String, errorType: String) {
        Analytics.trackAction("app.error", buildBaseContext() + ("app.sub_state" to subState) + ("app.error_type" to errorType))
    }

    fun trackState(state: String, contextData: Map<String, Any?>) {
        // Works on a copy, so the caller's map gains no screen name or previous-page keys.
        val ctx = contextData.toMutableMap()
        // The screen name must be in the map before updatePageState compares it with the stored
        // one.
        putScreenName(ctx)
        updatePageState(ctx)
        Analytics.trackState(state, ctx)
    }

    fun requestRestorePrevious() {
        pendingRestore = true
    }

    private fun putScreenName(map: MutableMap<String, Any?>) {
        val name = buildPageName(map)
        if (name.isNotEmpty()) map["app.page.screenname"] = name
    }

    private fun updatePageState(map: MutableMap<String, Any?>) {
        // A map with no screen name compares as null, so it always counts as a page change. The ?:
        // fallbacks then keep the stored values. The first tracked page, "home", differs from
        // not_applicable, so its previous-page fields are all not_applicable.
        if (map["app.page.screenname"] != screenName) {
            map["app.page.prvpagetype"] = pageType
            map["app.page.prvsection"] = section
            map["app.page.prvscreenname"] = screenName
            prvPageType = pageType
            prvSection = section
            prvScreenName = screenName
            // Values under these keys must be String or null, or the cast throws.
            pageType = map["app.page.pagetype"] as String? ?: pageType
            section = map["app.page.section"] as String? ?: section
            screenName = map["app.page.screenname"] as String? ?: screenName
        } else if (pendingRestore) {
            map["app.page.prvpagetype"] = prvPageType
            map["app.page.prvsection"] = prvSection
            map["app.page.prvscreenname"] = prvScreenName
            pendingRestore = false
        } else {
            map["app.page.prvpagetype"] = NOT_APPLICABLE
            map["app.page.prvsection"] = NOT_APPLICABLE
            map["app.page.prvscreenname"] = NOT_APPLICABLE
        }
    }

    /**
     * Splits [path] into subsection2–5 starting at segment index 1.
     * Subsection5 captures all remaining segments joined with "/".
     */
    fun putSubsections(contextData: MutableMap<String, Any?>, path: String?) {
        var pathSegments: List<String> = emptyList()
        if (!path.isNullOrEmpty()) {
            // Leading slashes and the query string are removed before splitting. For example,
            // "/Shop/Men_Shoes/Sale?x=1" gives ["Shop", "Men_Shoes", "Sale"], which yields "men
            // shoes", "sale", not_applicable, not_applicable.
            var p = path.trimStart('/')
            if (p.contains("?")) p = p.substring(0, p.indexOf("?"))
            pathSegments = p.split("/")
        }
        contextData["app.page.subsection2"] = segmentToLabel(pathSegments, 1)
        contextData["app.page.subsection3"] = segmentToLabel(pathSegments, 2)
        contextData["app.page.subsection4"] = segmentToLabel(pathSegments, 3)
        contextData["app.page.subsection5"] = joinPathLabel(pathSegments, 4)
    }

    private fun segmentToLabel(pathSegments: List<String>, index: Int): String =
        if (pathSegments.size >= index + 1) pathSegments[index].lowercase(Locale.ROOT).replace("_", " ")
        else NOT_APPLICABLE

    private fun joinPathLabel(pathSegments: List<String>, from: Int): String =
        if (pathSegments.size >= from + 1) pathSegments.subList(from, pathSegments.size).joinToString("/").lowercase(Locale.ROOT).replace("_", " ")
        else NOT_APPLICABLE

    fun buildPageName(contextData: Map<String, Any?>): String {
        // With no page type, or with "webview", an empty name is returned, and putScreenName then
        // writes no screen name.
        var pageName = contextData["app.page.pagetype"] as String? ?: return ""
        if (pageName == "webview") return ""
        // Each subsection that is set is appended after ": ". For example, "category" with "men
        // shoes" and "sale" becomes "category: men shoes: sale".
        if (contextData["app.page.subsection2"] != null && contextData["app.page.subsection2"] != NOT_APPLICABLE)
            pageName = "$pageName: ${contextData["app.page.subsection2"]}"
        if (contextData["app.page.subsection3"] != null && contextData["app.page.subsection3"] != NOT_APPLICABLE)
            pageName = "$pageName: ${contextData["app.page.subsection3"]}"
        if (contextData["app.page.subsection4"] != null && contextData["app.page.subsection4"] != NOT_APPLICABLE)
            pageName = "$pageName: ${contextData["app.page.subsection4"]}"
        if (contextData["app.page.subsection5"] != null && contextData["app.page.subsection5"] != NOT_APPLICABLE)
            pageName = "$pageName: ${contextData["app.page.subsection5"]}"
        // This matches only when no subsection was appended. It then falls back to an existing
        // screen name in the map, or to an empty string.
        if (pageName == "on boarding") pageName = contextData["app.page.screenname"] as String? ?: return ""
        return pageName
    }
}
