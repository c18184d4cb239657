package de.belvevel.lib.api.model.contextapi

import x5.p_2

/**
 * Either URL may be null, so callers check each one before use.
 */
@p_2(ignoreUnknown = true)
data class HoppsSearch(
    val hoppsSearchApi: String?,
    val hoppsTrackingApi: String?
)
