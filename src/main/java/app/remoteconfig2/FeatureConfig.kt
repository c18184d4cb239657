/*
 * Exposes feature flags and per-site lists read from remote config through BaseConfig, each looked
 * up once on first access and then held for this instance. Boolean flags fall back to fixed
 * defaults when no remote value exists. Site lists arrive as comma-separated strings. parseSiteIds
 * turns them into integer lists cached in the nullable fields at the end, while the native login
 * and disabled-store checks compare string tokens and keep their own caches.
 */
package app.remoteconfig2

import kotlin.reflect.KMutableProperty0

class FeatureConfig(rawRemoteConfig: RawRemoteConfig, listener: AbdCouponState?) : BaseConfig(rawRemoteConfig, listener) {
    /**
     * Read on first access only, so later activations do not change it for this instance.
     */
    val isRoyalCaninSearchHomeVisible by lazy {
        getDeferredValue(resolveKey("royal_canin_search_home_visible"), false).value as Boolean
    }
    val isSearchGridEnabled by lazy {
        getDeferredValue(resolveKey("search_grid_enabled"), false).value as Boolean
    }
    val isReorderGridEnabled by lazy {
        getDeferredValue(resolveKey("reorder_grid_enabled"), false).value as Boolean
    }

    private val nativeLoginEnabledSites by lazy {
        // Used when the key has no remote value; isNativeLoginSite parses it with spaces removed.
        getDeferredValue(resolveKey("native_login_enabled_sites"), "1,2,3,4,7,8,11,12,14,15,16,18,19,20,21,22,23,24,25,26,28,29,30,31,32,33,101,103,104,107,108,112,114,115,116,118,121,125,126").value as String
    }

    private val nativeRegistrationEnabledSites by lazy {
        getDeferredValue(resolveKey("native_registration_enabled_sites"), "").value as String
    }

    private val appNotificationCenter by lazy {
        getDeferredValue(resolveKey("app_notification_center"), false).value as Boolean
    }

    private val writeReviewDisabled by lazy {
        getDeferredValue(resolveKey("write_review_disabled"), "").value as String
    }

    /**
     * Filled from the first non-empty string given to isStoreDisabled and never refilled, so every
     * later call checks against that same list, whatever string it passes.
     */
    private val storesDisabledList: MutableList<String> = mutableListOf()

    /**
     * Null until isNativeLoginSite parses a non-empty source string; holds string IDs compared
     * against siteId.toString().
     */
    private var nativeLoginSitesList: List<String>? = null

    private val ixnobexEnabledSites by lazy {
        getDeferredValue(resolveKey("ixnobex_enabled_sites"), "").value as String
    }

    private val zoopointsPilotEnabledSites by lazy {
        getDeferredValue(resolveKey("zoopoints_pilot_enabled_sites"), "").value as String
    }

    private val hideZoopointsCardForSites by lazy {
        getDeferredValue(resolveKey("hide_zoopoints_card_for_sites"), "").value as String
    }

    private val tealiumEnabledSites by lazy {
        getDeferredValue(resolveKey("tealium_enabled_sites"), "").value as String
    }

    private val inAppFeedbackEnabled by lazy {
        getDeferredValue(resolveKey("in_app_feedback_enabled"), false).value as Boolean
    }

    private val searchHomeRecommendationsEnabled by lazy {
        getDeferredValue(resolveKey("search_home_recommendations_enabled"), false).value as Boolean
    }

    private val firstOrderDiscountEnabled by lazy {
        getDeferredValue(resolveKey("first_order_discount_enabled"), false).value as Boolean
    }

    private val cartCouponAnimation by lazy {
        getDeferredValue(resolveKey("cart_coupon_animation"), false).value as Boolean
    }

    /** Whether the home feed's section order is loaded from the content system. */
    private val homeContentEnabled by lazy {
        getDeferredValue(resolveKey("home_content_enabled"), true).value as Boolean
    }

    fun isHomeContentEnabled(): Boolean = homeContentEnabled

    fun isStoreDisabled(storeId: Int, storesDisabled: String): Boolean {
        // Example: storesDisabled "3,5" and storeId 5 gives ["3","5"], which contains "5", so the
        // result is true; tokens are not trimmed, so " 5" would not match.
        if (storesDisabledList.isEmpty() && storesDisabled.isNotEmpty()) {
            storesDisabledList.addAll(storesDisabled.split(","))
        }
        return storesDisabledList.contains(storeId.toString())
    }

    fun isFirstOrderDiscountEnabled(): Boolean = firstOrderDiscountEnabled

    fun isInAppFeedbackEnabled(): Boolean = inAppFeedbackEnabled

    fun isNativeLoginSite(siteId: Int): Boolean {
        if (nativeLoginSitesList == null) {
            // Spaces are stripped first, so "1, 2" becomes ["1","2"]; an empty source returns
            // false without caching anything.
            if (nativeLoginEnabledSites.isNotEmpty()) {
                nativeLoginSitesList = nativeLoginEnabledSites.replace(" ", "").split(",")
            } else {
                return false
            }
        } else if (nativeLoginSitesList?.isEmpty() == true) {
            return false
        }
        return nativeLoginSitesList?.contains(siteId.toString()) == true
    }

    fun isNativeRegistrationSite(siteId: Int): Boolean =
        parseSiteIds(nativeRegistrationEnabledSites, ::nativeRegisterEnabledSitesList).contains(siteId)
    fun isAppNotificationCenterEnabled(): Boolean = appNotificationCenter
    fun isZoopointsPilotSite(siteId: Int): Boolean =
        parseSiteIds(zoopointsPilotEnabledSites, ::zoopointsDisabledSitesList).contains(siteId)
    fun isHideZoopointsCardSite(siteId: Int): Boolean =
        parseSiteIds(hideZoopointsCardForSites, ::hideZoopointsCardSitesList).contains(siteId)
    fun isIxnobexSite(siteId: Int): Boolean =
        parseSiteIds(ixnobexEnabledSites, ::ixnobexEnabledSitesList).contains(siteId)
    fun isTealiumSite(siteId: Int): Boolean =
        parseSiteIds(tealiumEnabledSites, ::tealiumEnabledSitesList).contains(siteId)
    /**
     * Shares storesDisabledList with isStoreDisabled, so the result depends on which string filled
     * that list first.
     */
    fun isWriteReviewDisabledForSite(siteId: Int): Boolean = isStoreDisabled(siteId, writeReviewDisabled)
    fun isSearchHomeRecommendationsEnabled(): Boolean = searchHomeRecommendationsEnabled
    fun isCartCouponAnimationEnabled(): Boolean = cartCouponAnimation

    companion object {
        // Remote config keys are used exactly as given.
        fun resolveKey(baseName: String): String {
            return baseName
        }

        /**
         * Returns the cached list when the property already holds one, ignoring siteIds; otherwise
         * it parses and stores the result when a property is given. Example: " 3, x,12" gives [3,
         * 12], and "" gives an empty list that is still cached.
         */
        fun parseSiteIds(siteIds: String, property: KMutableProperty0<List<Int>?>?): List<Int> {
            if (property != null) {
                val cached = property.get()
                if (cached != null) {
                    return cached
                }
            }
            val parsed = siteIds.split(",")
                .mapNotNull { it.trim().toIntOrNull() }
            property?.set(parsed)
            return parsed
        }
    }

    /**
     * Caches for parseSiteIds, one per site list; null means not yet parsed.
     */
    private var ixnobexEnabledSitesList: List<Int>? = null
    private var nativeRegisterEnabledSitesList: List<Int>? = null
    private var zoopointsDisabledSitesList: List<Int>? = null
    private var tealiumEnabledSitesList: List<Int>? = null
    private var hideZoopointsCardSitesList: List<Int>? = null
}
