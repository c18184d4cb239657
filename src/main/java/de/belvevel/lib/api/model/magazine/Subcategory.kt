/*
 * Magazine subcategory decoded by Jackson, whose id is read from the JSON key cat_id; it is
 * Serializable.
 */
package de.belvevel.lib.api.model.magazine

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Extra JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Subcategory(
        @JsonProperty("cat_id")
        val id: Int,
        val image: ImageSizesHashMap,
        val name: String,
        val url: String
) : Serializable
