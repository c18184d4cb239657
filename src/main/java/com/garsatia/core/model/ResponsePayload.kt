/*
 * Holds one request payload. The constructor fixes the sender's ids, while the type, order id and
 * fingerprint are set afterwards. Event data and event meta are appended one at a time. The
 * private fields are serialised along with the public ones.
 */
package com.garsatia.core.model

import kotlinx.serialization.Serializable

/** One payload of a request: who sends it from which device, and what it carries. */
@Serializable
class ResponsePayload(
    private val id: String,
    val sdkVersion: String? = null,
    val appVersion: String? = null,
    val deviceId: String? = null,
    val customerId: String? = null,
    val tempCustomerId: String? = null
) {
    private var type: String? = null
    private var orderId: String? = null
    private var fingerprint: Fingerprint? = null
    /**
     * Starts empty and only grows. Nothing here removes an entry.
     */
    private val eventData: MutableList<EventData> = mutableListOf()
    private val eventMeta: MutableList<EventMeta> = mutableListOf()

    fun getId(): String = id

    fun setType(type: String?) {
        this.type = type
    }

    fun setOrderId(orderId: String?) {
        this.orderId = orderId
    }

    fun setFingerprint(fingerprint: Fingerprint?) {
        this.fingerprint = fingerprint
    }

    fun getFingerprint(): Fingerprint? = fingerprint

    fun getType(): String? = type

    fun getOrderId(): String? = orderId

    /**
     * Entries keep the order of their addEventData calls.
     */
    fun addEventData(data: EventData) {
        eventData.add(data)
    }

    fun addEventMeta(meta: EventMeta) {
        eventMeta.add(meta)
    }

    /**
     * Returns the backing list itself, typed as read-only, so entries added later show through a
     * list fetched earlier.
     */
    fun getEventData(): List<EventData> = eventData
}
