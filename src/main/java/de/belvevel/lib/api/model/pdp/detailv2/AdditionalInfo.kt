/*
 * Holds an optional link, which stays null when the serialized input leaves it out.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalInfo(val link: String? = null)
