/*
 * Carries a pet profile as a JSON body, with defaults so most fields can be left unset and
 * pictures nested as AssetParam entries.
 */
package de.belvevel.lib.api.model.petprofile.profile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class PetProfileParamBody(
	@JsonProperty("name")
	var name: String = "",
	@JsonProperty("nickname")
	var nickname: String? = null,
	@JsonProperty("petType")
	var petType: Int? = null,
	@JsonProperty("breed")
	var breed: Int? = null,
	@JsonProperty("breedDescription")
	var breedDescription: String? = null,
	@JsonProperty("species")
	var species: String? = null,
	@JsonProperty("birthday")
	var birthday: String = "",
	@JsonProperty("gender")
	var gender: String? = null,
	@JsonProperty("favouriteFoodBrands")
	var favouriteFoodBrands: List<Int>? = null,
	@JsonProperty("healthcares")
	var healthcares: List<Int>? = null,
	@JsonProperty("foodBrandDescription")
	var foodBrandDescription: String? = null,
	@JsonProperty("description")
	var description: String? = null,
	@JsonProperty("creationChannel")
	val creationChannel: String? = null,
	@field:JsonProperty("isGDPRConsent")
	var isGDPRConsent: Boolean = false,
	@field:JsonProperty("isPicturesConsent")
	val isPicturesConsent: Boolean = true,
	@JsonProperty("assets")
	var assets: ArrayList<AssetParam>? = null
)
