/*
 * Top-level menu export response holding a success flag and one Countries entry, ignoring unknown
 * keys.
 */
package de.belvevel.lib.api.model.magazine

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class MenuExportV4(val countries: Countries, val success: Boolean)
