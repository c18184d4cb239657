package app.cart2

import de.belvevel.lib.api.model.cart.IxnoBex

/**
 * Pairs the ixnobex data with boolean flags about its cart state.
 */
data class IxnoBexInfo(
    val info: IxnoBex,
    val isApplied: Boolean,
    val hasNonCompatibleIxnobex: Boolean,
    val shouldShowIxnobexReminder: Boolean,
    val hasDeficit: Boolean,
    val hasFees: Boolean
) {

}
