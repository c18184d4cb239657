/*
 * Supplies the string under which an enum constant is serialized.
 */
package de.belvevel.lib.api.model.deliverystate

internal interface HasValue {
    val value: String
}
