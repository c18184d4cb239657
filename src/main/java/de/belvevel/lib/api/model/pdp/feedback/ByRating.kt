package de.belvevel.lib.api.model.pdp.feedback

import x5.FieldName
import x5.IgnoreUnknown

/**
 * Each count is tagged with its star value "1" to "5". None of them has a default.
 */
@IgnoreUnknown(ignoreUnknown = true)
data class ByRating(
    @FieldName("1") val _1: Int,
    @FieldName("2") val _2: Int,
    @FieldName("3") val _3: Int,
    @FieldName("4") val _4: Int,
    @FieldName("5") val _5: Int
)
