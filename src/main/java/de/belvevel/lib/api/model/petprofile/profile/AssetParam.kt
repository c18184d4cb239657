/*
 * Describes an asset to send as JSON, defaulting to a JPEG in state CREATED with empty data.
 */
package de.belvevel.lib.api.model.petprofile.profile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only data is a var, so it can be filled in after construction; assetKey stays null unless given.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AssetParam(

	@JsonProperty("mimeType")
	val mimeType: String = "image/jpeg",
	@JsonProperty("state")
	val state: String = "CREATED",
	@JsonProperty("data")
	var data: String = "",
	@JsonProperty("assetKey")
	val assetKey: String? = null
)
