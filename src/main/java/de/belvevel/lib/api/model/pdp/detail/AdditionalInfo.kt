package de.belvevel.lib.api.model.pdp.detail

import x5.p_2

/**
 * Link defaults to null, so an instance can be built with no arguments when no link is given.
 */
@p_2(ignoreUnknown = true)
data class AdditionalInfo(
  val link: String? = null
)
