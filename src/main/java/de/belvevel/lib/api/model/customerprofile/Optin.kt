/*
 * Jackson maps JSON into this record, keeping timestamp as an unparsed String.
 */
package de.belvevel.lib.api.model.customerprofile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Optin(
        val optin: Int,
        val sId: Int,
        val timestamp: String
)
