/*
 * Serializable cart totals with their display labels; every field is nullable except articleCount,
 * which is also the only one that can be reassigned.
 */
package de.belvevel.lib.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key grandTotalSecondaryLabel fills grandTotalInSecondaryCurrencyLabel.
 */
@Serializable
data class Summary (
    val grandTotal :Double?,
    val grandTotalLabel :String?,
    @SerialName("grandTotalSecondaryLabel")
    val grandTotalInSecondaryCurrencyLabel : String?,
    val subTotal : Double?,
    val subTotalSecondaryLabel : String?,
    val subTotalLabel:String?,
    var articleCount:Int
)
