package com.garsatia.core.model

import kotlinx.serialization.Serializable

/** What went wrong inside the SDK, sent with a mobile error report. */
@Serializable
data class ErrorMetadata(
    val code: Int,
    val message: String,
    val description: String,
    val originalErrorStackTrace: String? = null
)
