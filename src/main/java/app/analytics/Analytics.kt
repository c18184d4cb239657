package app.analytics

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.adobe.marketing.mobile.MobileCore

object Analytics {

    /**
     * Private constructor, so property names can only come from these factories.
     */
    data class UserProperty private constructor(
        val name: String,
        val value: String?
    ) {
        companion object {
            fun customerStageProperty(customerStage: String?): UserProperty =
                UserProperty(
                    name = "belvevel_customer_stage",
                    value = Analytics.sanitizeParam(customerStage)
                )

            /**
             * The id is sent as given; spaces are not replaced here, unlike the other properties.
             */
            fun leadBrandProperty(leadBrandId: String?): UserProperty =
                UserProperty(
                    name = "belvevel_lead_brand_id",
                    value = leadBrandId
                )

            fun petTypeProperty(petType: String?): UserProperty =
                UserProperty(
                    name = "belvevel_pet_type_mpp",
                    value = Analytics.sanitizeParam(petType)
                )

            @JvmStatic
            fun siteIdProperty(siteId: Int): UserProperty =
                UserProperty(
                    name = "belvevel_site_id",
                    value = siteId.toString()
                )
        }
    }

    data class FirebaseCart(
        val grandTotal: Double,
        val currency: String
    )

    /**
     * Firebase is looked up on the first log or property call, not when the object loads.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        createFirebaseAnalytics()
    }

    private fun createFirebaseAnalytics(): FirebaseAnalytics {
        return Firebase.analytics
    }

    /**
     * Only spaces change: "new customer" becomes "new_customer"; null stays null.
     */
    private fun sanitizeParam(value: String?): String? =
        value?.replace(' ', '_')

    @JvmStatic
    fun setUserProperty(property: UserProperty) {
        firebaseAnalytics.setUserProperty(
            property.name,
            property.value
        )
    }

    @JvmStatic
    fun logAlertDialog( shown: Int, description: String, errorCode: String, recoverable: Boolean) {
        logEvent(
            "alert_dialog_shown",
            Bundle().apply {
                // The shown code goes out as a string under the key "caseFromWiki".
                putString("caseFromWiki", shown.toString())
                putString("description", description)
                putString("errorCode", errorCode)
                putBoolean("recoverable", recoverable)
            }
        )
    }


    @JvmStatic
    fun logPurchase(
        cart: FirebaseCart?,
        customerStage: String?
    ) {
        // Logged even when cart is null; "purchase" then goes out with an empty bundle.
        logEvent("checkout_finish_page_shown", null)
        logEvent(
            "purchase",
            Bundle().apply {
                if (cart != null) {
                    putDouble(FirebaseAnalytics.Param.VALUE, cart.grandTotal)
                    putString(FirebaseAnalytics.Param.CURRENCY, cart.currency)
                    val stage = sanitizeParam(customerStage) ?: "undefined_stage"
                    putString("customer_stage_type", stage)
                    // Runs while the bundle is being built, so "<stage>_purchase" is logged before
                    // "purchase". "New Customer" becomes "New_Customer", then
                    // "new_customer_purchase".
                    logEvent(purchaseEventName(stage), this)
                }
            }
        )
    }

    /**
     * Lowercased and trimmed: " Stage1 " gives "stage1_purchase".
     */
    fun purchaseEventName(customerType: String): String =
        "${customerType.lowercase().trim()}_purchase"

    @JvmStatic
    fun logBeginCheckout() {
        logEvent("begin_checkout", null)
    }

    @JvmStatic
    fun logRatedInPlayStore(rating: Float) {
        logEvent(
            "rated_in_play_store",
            Bundle().apply {
                // -1 means no rating; the event is then sent without rating_in_app.
                if (rating != -1f) {
                    putFloat("rating_in_app", rating)
                }
            }
        )
    }

    @JvmStatic
    fun logWebLogout(success: Boolean) {
        logEvent(if (success) "web_logout_success" else "web_logout_failed", null)
    }

    @JvmStatic
    fun logWebLogoutStart() {
        logEvent("web_logout_start", null)
    }

    @JvmStatic
    fun logSessionExpired() {
        logEvent("valid_refresh_token_but_session_expired", null)
    }

    @JvmStatic
    fun logEvent(event: String, bundle: Bundle?) {
        firebaseAnalytics.logEvent(event, bundle)
    }

    fun logEventSanitized(event: String, bundle: Bundle?) {
        // "cart.step: done" becomes "cart_step_done"; a colon without a following space is kept.
        val replaced = event.replace('.', '_').replace(": ", "_")
        logEvent(replaced, bundle)
    }

    /**
     * Convenience wrapper to log native search errors with a bundle.
     */
    fun logNativeSearchError(networkError: Boolean, message: String) {
        logEvent("native_search_error", Bundle().apply {
            // Sent as the string "true" or "false", not as a boolean.
            putString("networkError", networkError.toString())
            putString("message", message)
        })
    }

    fun buildMessageBundle(desc: String, description: String?): Bundle = Bundle().apply {
        putString("message", desc)
        // The description key is left out entirely when null.
        if (description != null) putString("description", description)
    }

    /**
     * A user action with its context data, sent to the marketing-analytics SDK; null values are
     * left out and the others go as strings.
     */
    @JvmStatic
    fun trackAction(action: String, contextData: Map<String, Any?>?) {
        MobileCore.trackAction(action, contextData?.toStringMap())
    }

    /**
     * A screen state: logged as a screen view named after the state, with its context data.
     */
    @JvmStatic
    fun trackState(state: String, contextData: Map<String, Any?>?) {
        logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, state)
                contextData?.toStringMap()?.forEach { (key, value) -> putString(key, value) }
            }
        )
    }

    private fun Map<String, Any?>.toStringMap(): Map<String, String> =
        entries.mapNotNull { (key, value) -> value?.let { key to it.toString() } }.toMap()

}
