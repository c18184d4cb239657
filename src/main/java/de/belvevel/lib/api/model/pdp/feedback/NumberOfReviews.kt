package de.belvevel.lib.api.model.pdp.feedback

import x5.IgnoreUnknown

/**
 * total is always required, but perLanguage defaults to null and may be absent.
 */
@IgnoreUnknown(ignoreUnknown = true)
data class NumberOfReviews(
    val total: Int,
    val perLanguage: PerLanguage? = null
)
