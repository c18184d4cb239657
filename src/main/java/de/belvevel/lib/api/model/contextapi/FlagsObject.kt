/*
 * Carries the maintenance flag, which is null when the JSON gives none.
 */
package de.belvevel.lib.api.model.contextapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class FlagsObject(
    val maintenanceEnabled: Boolean?
)
