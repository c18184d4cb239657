package de.belvevel.lib.api.model.contextapi

import x5.p_2

/**
 * Both lists are non-null and have no defaults, but either may be empty.
 */
@p_2(ignoreUnknown = true)
data class LoginPathsObject(val withoutSignup: List<String>, val withSignup: List<String>)
