package com.garsatia.core.model

import kotlinx.serialization.Serializable

/** The error body the fingerprint endpoint answers with, or a local failure in the same form. */
@Serializable
data class GarsatiaJSONError(
    val statusCode: Int = 0,
    val message: String = "",
    val createdAt: Long = 0
)
