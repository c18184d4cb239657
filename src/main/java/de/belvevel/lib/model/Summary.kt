package de.belvevel.lib.model

import json.IgnoreProperties

/**
 * The grand total is held as a Double.
 */
@IgnoreProperties(ignoreUnknown = true)
data class Summary(
    val grand_total: Double
)
