/*
 * Pairs the ixnobex enabled flag with its optional logo state.
 */
package cart.state

import app.domain.IxnobexLogoState

data class IxnobexInfo(
    val isEnabled: Boolean,
    val logoState: IxnobexLogoState?
)
