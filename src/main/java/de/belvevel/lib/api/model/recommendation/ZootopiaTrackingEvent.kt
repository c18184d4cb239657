/*
 * One tracking event for a user, tied to either a tracking id or a product id. The type defaults
 * to reco_clicked, and the timestamp is built by DateUtils from the current time each time an
 * event is constructed.
 */
package de.belvevel.lib.api.model.recommendation

import app.util.DateUtils
import java.util.Date

data class ZootopiaTrackingEvent(
    val user_id: String,
    val tracking_id: String? = null,
    val product_id: Long? = null,
    val type: String = "reco_clicked",
    val timestamp: String = DateUtils.toUtcIsoString(Date())
) {
    /**
     * Each secondary constructor sets one id, leaves the other null and keeps the default
     * timestamp.
     */
    constructor(user_id: String, tracking_id: String, type: String) : this(user_id, tracking_id, null, type)
    constructor(user_id: String, product_id: Long, type: String) : this(user_id, null, product_id, type)
}
