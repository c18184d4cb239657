package de.belvevel.lib.api.model.customerprofile

import R4.JsonClass

/**
 * criteria and type are both required non-null strings.
 */
@JsonClass(ignoreUnknown = true)
data class Ipt(val criteria: String, val type: String)
