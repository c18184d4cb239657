/*
 * Wraps a single SearchEvent so it can be sent as a BackendTrackingBody.
 */
package de.belvevel.lib.api.model.hopps

import de.belvevel.lib.api.model.tracking.BackendTrackingBody

data class SearchEventBody (
    val event: SearchEvent
): BackendTrackingBody
