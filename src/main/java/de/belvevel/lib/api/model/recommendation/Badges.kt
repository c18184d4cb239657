/*
 * Serializable holder of optional badge values; missing fields default to null.
 */
package de.belvevel.lib.api.model.recommendation

import kotlinx.serialization.Serializable

@Serializable
data class Badges(
    val sponsored: Boolean? = null,
    val belvevelChoice: BelvevelRecoChoice? = null
)
