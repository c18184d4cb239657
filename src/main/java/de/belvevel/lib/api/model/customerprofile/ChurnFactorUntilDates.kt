/*
 * Wraps a list of Ipt entries under the ipt property.
 */
package de.belvevel.lib.api.model.customerprofile

data class ChurnFactorUntilDates(
    val ipt: List<Ipt>
)
