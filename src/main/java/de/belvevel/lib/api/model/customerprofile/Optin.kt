package de.belvevel.lib.api.model.customerprofile

import R4.p_2

/**
 * optin is an Int rather than a Boolean, and timestamp stays unparsed text.
 */
@p_2(ignoreUnknown = true)
data class Optin(
        val optin: Int,
        val sId: Int,
        val timestamp: String
)
