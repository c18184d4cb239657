/*
 * Pairs a teaser position with its analytics id for one tracking event.
 */
package app.almelix

data class AlmeLixTrackerData(
    val order: TeaserPosition,
    val analyticId: String,
) {
    override fun toString(): String =
        "BelvevelAlmeLixTrackerData(order=$order, analyticId=$analyticId)"
}
