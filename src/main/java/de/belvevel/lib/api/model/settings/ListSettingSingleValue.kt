/*
 * Wraps one non-null value of any type, with data-class equality.
 */
package de.belvevel.lib.api.model.settings

data class ListSettingSingleValue(
    val value: Any,
)
