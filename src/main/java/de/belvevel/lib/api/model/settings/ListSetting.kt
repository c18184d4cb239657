/*
 * Wraps a list of any element type; the star projection makes its elements read as Any?.
 */
package de.belvevel.lib.api.model.settings

data class ListSetting(
    val value: List<*>,
)
