package com.garsatia.core.model

import kotlinx.serialization.Serializable

/** One error in a mobile error report. */
@Serializable
data class MobileError(
    val timestamp: Long,
    val origin: String? = "",
    val severity: String? = null,
    val message: String? = null,
    val metadata: ErrorMetadata? = null,
    val error: GarsatiaJSONError? = null
)
