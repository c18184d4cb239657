/*
 * Renders up to two badges for a card: the choice badge from ChoiceCardBadgeComponent and a logo
 * badge that ixnobexBadge builds from an IxnobexLogoState. choiceBadges decides which badges
 * appear from its two flags and from whether logoState is present. When both badges appear,
 * multipleBadges places them in a Row or a Column according to BadgeLayout, and the caller's
 * modifier goes to that container. When a single badge shows, the modifier goes to that badge
 * directly.
 */
package app.ixnobex

import de.belvevel.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import app.cart.ui.IxnobexLogoComponent
import app.domain.IxnobexLogoState
import androidx.compose.ui.res.dimensionResource
import app.offer.BrandChoiceCardBadgeComponent as ChoiceCardBadgeComponent

@Composable
private fun ixnobexBadge(
    state: IxnobexLogoState,
    modifier: Modifier = Modifier
) {
    // The background comes before the padding, so the white shape also covers the padded area.
    // Only the topStart and bottomEnd corners are rounded. A null aboName is passed on as an empty
    // string.
    IxnobexLogoComponent(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Color.White,
                RoundedCornerShape(
                    topStart = dimensionResource(R.dimen.spacing_auto_shipment_logo_padding_start),
                    bottomEnd = dimensionResource(R.dimen.spacing_auto_shipment_logo_padding_end)
                )
            )
            .semantics {
                // Accessibility services treat the logo as an image.
                role = Role.Image
            }
            .padding(dimensionResource(R.dimen.spacing)),
        imageUrl = state.imageUrl,
        aboName = state.aboName ?: "",
        sizeRes = state.logoHeight,
        fontSize = dimensionResource(state.textSize).value.sp
    )
}

@Composable
private fun multipleBadges(
    layout: BadgeLayout,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // Both branches run the same content lambda. Only the container and its alignment change, and
    // children are placed from the start or the top.
    when (layout) {
        BadgeLayout.Row -> Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            content()
        }
        BadgeLayout.Column -> Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}
@Composable
internal fun choiceBadges(
    showIxnobexBadge: Boolean,
    logoState: IxnobexLogoState?,
    showChoiceBadge: Boolean,
    layout: BadgeLayout = BadgeLayout.Column,
    modifier: Modifier,
) {
    // There is no else branch. With the choice badge hidden and either the flag off or logoState
    // null, nothing is composed.
    when {
        showChoiceBadge -> {
            // When the choice badge shows, showIxnobexBadge is ignored. A present logoState
            // alone decides whether the ixnobex badge joins it.
            logoState?.let {
                // The badges inside this container get no modifier of their own. Only the
                // container takes the caller's modifier.
                multipleBadges(
                    layout = layout,
                    modifier = modifier
                ) {
                    // The choice badge is emitted first, so it sits leftmost in a Row and topmost
                    // in a Column.
                    ChoiceCardBadgeComponent()
                    ixnobexBadge(logoState)
                }
            } ?: ChoiceCardBadgeComponent(modifier)
        }
        // The ixnobex badge appears alone only when the choice badge is hidden, the flag is
        // set and logoState exists.
        logoState != null && showIxnobexBadge -> ixnobexBadge(logoState, modifier)
    }
}
