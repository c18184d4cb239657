/*
 * Describes a magazine category parsed by Jackson, with the cat_id key mapped to id, unknown keys
 * ignored, and its image sizes and subcategories nested inside.
 */
package de.belvevel.lib.api.model.magazine

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class Category(@JsonProperty("cat_id")val id: Int, val image: ImageSizesHashMap, val name: String, val subcategories: List<Subcategory>): Serializable {

}
