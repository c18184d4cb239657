/*
 * Pairs a type string with an integer value read from JSON, ignoring unknown fields.
 */
package de.belvevel.lib.api.model.referfriend

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReferFriendResponse(
    val type: String,
    val value: Int
)
