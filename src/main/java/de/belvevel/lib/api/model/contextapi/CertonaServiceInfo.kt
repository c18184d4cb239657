package de.belvevel.lib.api.model.contextapi

import x5.p_2

/**
 * Unlike the other service infos, both fields are non-null, so an instance always holds a base URL
 * and an app id.
 */
@p_2(ignoreUnknown = true)
data class CertonaServiceInfo(
    val baseUrl: String,
    val appId: String
)
