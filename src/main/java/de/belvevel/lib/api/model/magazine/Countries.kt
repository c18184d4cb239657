/*
 * Describes one country's magazine entry, with its locale, name, image sizes, URL and category
 * navigation, and ignores unknown JSON keys.
 */
package de.belvevel.lib.api.model.magazine

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Countries(val image: ImageSizesHashMap, val locale: String, val name: String, val navigation: Navigation, val url: String) {
}
