package com.garsatia.core.util.encoderdecoder

import kotlinx.serialization.json.Json

/** The JSON settings of the SDK's request bodies: unknown keys ignored, nulls left out. */
object EventJsonHolder {
    private val instance = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        encodeDefaults = true
    }

    val encoder: Json get() = instance
    val decoder: Json get() = instance

    fun json(): Json = instance
}
