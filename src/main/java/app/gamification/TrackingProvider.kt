package app.gamification

/**
 * Page tracking of the game web view: its analytics name, the context data it adds to each page
 * event, and its click and error actions.
 */
interface TrackingProvider {
    val providedAnalyticsName: String

    fun updateTrackableEventData(contextData: Map<String, Any?>): Map<String, Any?>

    fun trackClickClose()

    fun trackClickCopyCode(coupon: String?)

    fun trackPageError()
}
