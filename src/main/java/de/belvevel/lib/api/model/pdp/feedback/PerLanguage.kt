package de.belvevel.lib.api.model.pdp.feedback

import x5.IgnoreUnknown

/**
 * byRating is non-null with no default, so it is always present.
 */
@IgnoreUnknown(ignoreUnknown = true)
data class PerLanguage(
    val byRating: ByRating
)
