package com.garsatia.core.model

import kotlinx.serialization.Serializable

/** The body of a fingerprint or events request: one or more payloads. */
@Serializable
class Events(val payloads: Array<ResponsePayload>)
