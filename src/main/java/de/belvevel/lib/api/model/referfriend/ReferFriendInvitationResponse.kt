/*
 * Wraps a single link string read from JSON; unknown fields are ignored.
 */
package de.belvevel.lib.api.model.referfriend

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReferFriendInvitationResponse(
    val link: String
)
