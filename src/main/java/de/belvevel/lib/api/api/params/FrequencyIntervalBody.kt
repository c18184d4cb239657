/*
 * Serializable interval payload; callers may omit valid, and a missing valid field decodes as
 * true.
 */
package de.belvevel.lib.api.api.params

import kotlinx.serialization.Serializable

@Serializable
data class FrequencyIntervalBody(val interval: Int, val valid: Boolean = true)
