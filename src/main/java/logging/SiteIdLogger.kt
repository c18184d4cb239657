package logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records the current site id with the crash reports, so a crash shows which shop it came from.
 */
class SiteIdLogger {
    fun log(siteId: String) {
        FirebaseCrashlytics.getInstance().setCustomKey("siteId", siteId)
    }
}
