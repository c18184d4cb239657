/*
 * Base URL and app id read from JSON; both are declared non-null.
 */
package de.belvevel.lib.api.model.contextapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class CertonaServiceInfo(
    val baseUrl: String,
    val appId: String
)
