/*
 * Holds one JSON node that Jackson maps by the key in each JsonProperty annotation. Every field is
 * nullable, so a key that is absent or null in the input leaves that property null.
 */
package de.belvevel.lib.api.model.hopps

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys in the input that match no property here are skipped, so extra JSON fields do not make
 * deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Children (
	@JsonProperty("count") val count : Int?,
	@JsonProperty("display") val display : String?,
	@JsonProperty("group_title") val group_title : String?,
	@JsonProperty("name") val name : String?,
	@JsonProperty("parent_group_title") val parent_group_title : String?,
	@JsonProperty("path") val path : String?,
	@JsonProperty("picture") val picture : String?,
	@JsonProperty("product_id") val product_id : Int?,
	@JsonProperty("redirect") val redirect : Boolean?,
	@JsonProperty("search_title") val search_title : String?,
	@JsonProperty("target_url") val target_url : String?,
	@JsonProperty("shop_identifier") val shop_identifier : Int?
)
