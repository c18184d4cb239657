/*
 * Wraps the category list of a country's menu and ignores unknown JSON keys.
 */
package de.belvevel.lib.api.model.magazine

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Navigation(val categories: List<Category>) {
}
