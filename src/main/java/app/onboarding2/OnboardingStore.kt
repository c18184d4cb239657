/*
 * Keeps onboarding flags in SharedPreferences and drives the onboarding screen's ways out. Page
 * views go to PageTracker with orientation data plus fixed page type and screen name keys.
 * Completing and skipping each record an action, finish the activity and start SplashActivity. The
 * flags and the JSON pet map are written with apply, so the writes reach disk asynchronously.
 */
package app.onboarding2

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.tracking2.PageTracker
import de.belvevel.lib.ui.SplashActivity
import app.json.JsonMapper
import app.analytics.Analytics

class OnboardingStore(
    private val adobeTracking: PageTracker,
    private val sharedPref: SharedPreferences
){

    fun trackPageState(state: String, pageName:String, context: Context) {
        val data: MutableMap<String, Any?> = mutableMapOf()
        // Orientation entries go in first, so the two page keys below overwrite any same-named key
        // it returns.
        data.putAll(adobeTracking.buildOrientationContext(context))
        data["app.page.pagetype"] = "on boarding"
        // Example: pageName "pets" gives the screen name "on boarding: pets".
        data["app.page.screenname"] = "on boarding: $pageName"
        adobeTracking.trackState(state, data)
    }

    fun dismissWithTransition(activity: Activity) {
        activity.overridePendingTransition(
            2130772027,
            2130772025
        )
        activity.finish()
    }

    fun completeOnboarding(activity: Activity) {
        Analytics.trackAction("app.onboarding.click: complete", null)
        activity.finish()
        // finish only schedules the close, so starting SplashActivity from the finishing activity
        // still works.
        SplashActivity.start(activity)
    }

    fun skipOnboarding(activity: Activity) {
        Analytics.trackAction("app.onboarding.click: skip", null)
        activity.finish()
        SplashActivity.start(activity)
    }

    fun savePets(petList: LinkedHashMap<String, Boolean>) =
        sharedPref.edit().apply {
            // A LinkedHashMap keeps insertion order, so the JSON object lists pet names in the
            // order they were added, each with its Boolean.
            putString("ONBOARDING_PETS", JsonMapper.mapper().writeValueAsString(petList))
        }.apply()

    fun hideOnboarding() =
        sharedPref.edit().apply {
            putBoolean("SHOW_ONBOARDING", false)
        }.apply()

    /**
     * Defaults to true, so onboarding shows until hideOnboarding has stored false.
     */
    fun shouldShowOnboarding(): Boolean =
        sharedPref.getBoolean("SHOW_ONBOARDING", true)

    /**
     * Defaults to false; the flag lives under the key the constant holds, "SKIP_ONBOARDING".
     */
    fun isOnboardingSkipped() : Boolean =
        sharedPref.getBoolean(SKIPPED_ONBOARDING, false)


    fun setOnboardingSkipped() =
        sharedPref.edit().apply {
            putBoolean(SKIPPED_ONBOARDING, true)
        }.apply()

    companion object {
        const val SKIPPED_ONBOARDING = "SKIP_ONBOARDING"
    }
}
