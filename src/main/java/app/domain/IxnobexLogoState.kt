/*
 * Logo settings with dimen resource defaults and an optional image, name and icon. Only the click
 * callback must be given.
 */
package app.domain

import de.belvevel.R

data class IxnobexLogoState(
    val logoHeight: Int = R.dimen.autoship_logo_height,
    val textSize: Int = R.dimen.autoship_logo_text_size,
    val imageUrl: String? = null,
    val aboName: String? = null,
    val infoIcon: IxnobexInfoIcon? = null,
    val onLogoClicked: () -> Unit
)
