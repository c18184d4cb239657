/*
 * Shows a logo, optionally followed by an info icon, in one row that acts as a single button
 * calling state.onLogoClicked. The icon and its spacer appear only when state.infoIcon is
 * non-null. The icon takes its size from its dimension resource and its tint from setTintColor,
 * which maps the icon's Emphasis to a theme color.
 */
package app.ixnobex

import de.belvevel.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import app.domain.IxnobexInfoIcon
import app.domain.IxnobexLogoState
import app.domain.Emphasis
import app.cart.ui.IxnobexLogoComponent
import androidx.compose.ui.res.dimensionResource
import unnamed.appColors as themeColors

@Composable
fun IxnobexLogoWithTooltipComponent(
    state: IxnobexLogoState,
    modifier: Modifier = Modifier,
) {
    // The click area is the whole row, icon included, so tapping the info icon also calls
    // onLogoClicked.
    Row(
        modifier =
            modifier.clickable(
                enabled = true,
                role = Role.Button,
                onClick = { state.onLogoClicked() },
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null aboName becomes an empty string through orEmpty().
        IxnobexLogoComponent(
            imageUrl = state.imageUrl,
            aboName = state.aboName.orEmpty(),
            sizeRes = state.logoHeight,
        )
        state.infoIcon?.let { icon ->

            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.margin_12)))

            Icon(
                painter = painterResource(R.drawable.ic_metadata_generic),
                contentDescription = "",
                modifier =
                    Modifier.size(
                        dimensionResource(icon.size),
                    ),
                tint = setTintColor(icon),
            )
        }
    }
}

/**
 * The when is used as an expression, so it has to cover every Emphasis value, and any new value
 * needs a branch here.
 */
@Composable
private fun setTintColor(icon: IxnobexInfoIcon): Color =
    when (icon.tintColor) {
        Emphasis.Primary -> MaterialTheme.themeColors.primary
        Emphasis.Neutral -> MaterialTheme.themeColors.neutral
    }
