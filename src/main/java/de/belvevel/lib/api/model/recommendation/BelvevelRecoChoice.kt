/*
 * Serializable holder for a single nullable active flag on a recommendation choice.
 */
package de.belvevel.lib.api.model.recommendation

import kotlinx.serialization.Serializable

@Serializable
data class BelvevelRecoChoice(
    val active: Boolean?
)
