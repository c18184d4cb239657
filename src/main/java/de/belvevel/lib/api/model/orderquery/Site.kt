package de.belvevel.lib.api.model.orderquery

import R4.p_2

/**
 * Only the domain is kept here, and it can never be null.
 */
@p_2(ignoreUnknown = true)
data class Site(
    val domain: String
)
