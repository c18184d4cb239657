/*
 * Groups tracking events into one body object, with a single list field holding all of them.
 */
package de.belvevel.lib.api.model.recommendation

data class ZootopiaTrackingBody(
    val events: List<ZootopiaTrackingEvent>
)
