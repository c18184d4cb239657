/*
 * Serializable model holding a nullable active flag for kotlinx.serialization.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

@Serializable
data class BelvevelChoice(
    val active: Boolean?,
)
