package com.garsatia.core.model

import kotlinx.serialization.Serializable

/** The device properties collected for a fingerprint. */
@Serializable
data class Fingerprint(val properties: Map<String, String> = emptyMap())
