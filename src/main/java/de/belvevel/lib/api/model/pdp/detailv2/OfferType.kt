/*
 * Enum of offer-type wire codes: each SerialName sets the code used when serializing, and value
 * repeats it so toString prints it.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OfferType(val value: String) {
    @SerialName("3P")
    THIRD_PARTY("3P"),
    @SerialName("1P")
    BELVEVEL("1P"),
    @SerialName("1P_ABD")
    ABD("1P_ABD"),
    @SerialName("1P_AUS")
    IXNOBEX("1P_AUS"),
    @SerialName("1P_gABD")
    GOOGLE_ABD("1P_gABD"),
    /**
     * Without a SerialName, UNKNOWN serializes as its constant name rather than its value string.
     */
    UNKNOWN("Unknown");

    /**
     * Prints the wire code, e.g. BELVEVEL gives "1P".
     */
    override fun toString(): String {
        return this.value
    }
}
