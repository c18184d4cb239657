package com.garsatia.core.model

import kotlinx.serialization.Serializable

/** Where and when an event happened. */
@Serializable
class EventMeta(
    val platform: String,
    val trackingId: String?,
    val sessionId: String?,
    val pageTitle: String?,
    val timestamp: Long
)
