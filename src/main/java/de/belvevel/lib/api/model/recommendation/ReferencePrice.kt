/*
 * Holds amount, difference and label as nullable strings, with no @Serializable annotation.
 */
package de.belvevel.lib.api.model.recommendation

data class ReferencePrice(
    val amount:String?,
    val difference:String?,
    val label:String?
)
