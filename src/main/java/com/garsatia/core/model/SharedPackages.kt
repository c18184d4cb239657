package com.garsatia.core.model

import kotlinx.serialization.Serializable

/** The packages sharing a device id with this app, as sent to the shared-packages endpoint. */
@Serializable
data class SharedPackages(
    val deviceId: String? = null,
    val packages: List<String> = emptyList()
)
