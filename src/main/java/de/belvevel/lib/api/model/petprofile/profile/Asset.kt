/*
 * Holds an asset's visibility and URL as read from JSON; either may be absent.
 */
package de.belvevel.lib.api.model.petprofile.profile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown JSON fields are skipped, and Serializable lets instances pass through Java
 * serialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Asset(

		@JsonProperty("visibility")
		val visibility: String?,
		@JsonProperty("url")
		val url: String?): Serializable
