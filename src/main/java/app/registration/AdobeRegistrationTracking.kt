/*
 * Sends registration analytics: each form step is reported to the PageTracker as a page state,
 * with registration keys added on top of the tracker's base context, while button taps and the
 * final outcome go to the Analytics object as prefixed actions. Success and failure are also
 * logged as events through the same object under the EventLogger alias.
 */
package app.registration

import app.analytics.Analytics
import app.analytics.Analytics as EventLogger
import app.tracking2.PageTracker

class AdobeRegistrationTracking(private val adobeTracking: PageTracker) {

    // region adobe

    private fun trackStep(step: String) {
        // The base context is copied into a mutable map so the three registration keys can be
        // added, and those keys overwrite any same-named base entries.
        val data = adobeTracking
            .buildBaseContext()
            .toMutableMap().apply {
                put("app.page.pagetype", "account")
                put("app.page.subsection2", "registration")
                put("app.page.registerstep", step)
            }

        adobeTracking.trackState("app.registration", data)
    }

    private fun trackAction(action: String) {
        // Every action name gets the "app.registration: " prefix, so trackNext sends
        // "app.registration: next" with no extra data.
        Analytics.trackAction("app.registration: $action", null)
    }

    fun trackEmailPage() = trackStep("Email – App Registration Form")

    fun trackConfirmPage() = trackStep("Confirm – App Registration Form")

    fun trackFirstNamePage() = trackStep("First Name – App Registration Form")

    fun trackLastNamePage() = trackStep("Last Name – App Registration Form")

    fun trackTermsPage() = trackStep("T&C – App Registration Form")

    fun trackNext() = trackAction("next")

    fun trackBack() = trackAction("back")

    fun trackAccept() = trackAction("accept")

    fun trackTryAnotherEmail() = trackAction("Try another email")

    fun trackCreateAccount() = trackAction("Create Account")

    fun trackLogin() = trackAction("Log in")

    fun trackClose() = trackAction("close")

    fun trackTerms() = trackAction("terms")

    fun trackPrivacy() = trackAction("privacy")

    fun trackExplore() = trackAction("Explore")

    fun trackSuccess() {
        val data = mutableMapOf(
            "&&events" to "event99",
        )

        Analytics.trackAction("app.registration: registration_success", data)
        // EventLogger is Analytics imported under another name, so each outcome reaches that
        // object twice: once as an action carrying the event code and once as a logged event.
        EventLogger.logEvent("app.registration: registration_success", null)
    }

    /**
     * desc goes raw into the action data, while descSanitized, which may be null, is used only to
     * build the logged event's bundle.
     */
    fun trackFailure(desc: String, descSanitized: String?) {
        val data = mutableMapOf(
            "&&events" to "event100",
            "a.registration.message" to desc,
        )

        Analytics.trackAction("app.registration: registration_failed", data)
        EventLogger.logEvent("app.registration: registration_failed", EventLogger.buildMessageBundle(desc, descSanitized))
    }

    // endregion
}
