/*
 * Defines Material 3 button composables that share one rounded corner shape from a dimension
 * resource and the disabled colors of the app theme. The primary and icon buttons use the theme's
 * primary container with white content. The secondary button uses the secondary container with
 * black content. StickyToBottomButton places a full-width ButtonPrimary inside a white row with a
 * border rounded only at its top corners. Each button passes its click on to the caller's
 * callback.
 */
package app.cart.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import resources.R
import app.theme.Typography.button as ButtonTextStyle
import unnamed.appColors

/**
 * The caller's modifier goes straight to the Button, so the caller decides size and outer spacing,
 * while the inner text padding here is a fixed 8.dp.
 */
@Composable
fun ButtonPrimary(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // When enabled is false, the Button draws with the two disabled colors and does not react to
    // clicks.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(dimensionResource(R.dimen.button_corner_radius)),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.appColors.primary,
            contentColor = Color.White,
            disabledContainerColor = MaterialTheme.appColors.disabledContainer,
            disabledContentColor = MaterialTheme.appColors.disabledContent
        )
    ) {
        // This vertical padding is added on top of the Button's own content padding, which makes
        // the button taller.
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 8.dp),
            textAlign = TextAlign.Center,
            style = ButtonTextStyle,
        )
    }
}

/**
 * Matches ButtonPrimary except for the secondary container color, the black content color and the
 * text padding, which comes from the padding_tiny resource.
 */
@Composable
fun ButtonSecondary(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(dimensionResource(R.dimen.button_corner_radius)),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.appColors.secondary,
            contentColor = Color.Black,
            disabledContainerColor = MaterialTheme.appColors.disabledContainer,
            disabledContentColor = MaterialTheme.appColors.disabledContent
        )
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_tiny)),
            textAlign = TextAlign.Center,
            style = ButtonTextStyle,
        )
    }
}

/**
 * Primary-styled button with a leading icon.
 */
@Composable
fun ButtonWithIcon(
    modifier: Modifier = Modifier,
    text: String,
    icon: Painter,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Uses the same colors as ButtonPrimary, so an icon button and a primary button look alike
    // apart from the icon.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(dimensionResource(R.dimen.button_corner_radius)),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.appColors.primary,
            contentColor = Color.White,
            disabledContainerColor = MaterialTheme.appColors.disabledContainer,
            disabledContentColor = MaterialTheme.appColors.disabledContent
        )
    ) {
        // Centers the icon and the label vertically, so a label of a different height still lines
        // up with the icon.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description, so accessibility services announce only the
            // text. Size is applied before padding, so the end padding is taken out of the sized
            // box. The icon draws in the remaining width, and the padding becomes the gap before
            // the text.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.margin_24dp))
                    .padding(end = dimensionResource(R.dimen.padding_8)),
            )
            Text(
                text = text,
                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_tiny)),
                textAlign = TextAlign.Center,
                style = ButtonTextStyle
            )
        }
    }
}

/**
 * Provides a sticky button at the bottom of the screen.
 */
@Composable
fun StickyToBottomButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The row uses a fresh Modifier rather than the caller's one. Only the inner button receives
    // the caller's modifier.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = Color.White)
            .border(
                BorderStroke(dimensionResource(R.dimen.size_1), MaterialTheme.appColors.border),
                RoundedCornerShape(
                    topStart = dimensionResource(R.dimen.size_8),
                    topEnd = dimensionResource(R.dimen.size_8)
                )
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // enabled is not passed here, so this button is always enabled. The horizontal and
        // vertical padding set the space between the button and the row's border.
        ButtonPrimary(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    horizontal = dimensionResource(R.dimen.vertical_view_margin),
                    vertical = dimensionResource(R.dimen.margin_16dp)
                ),
            text = text,
            onClick = { onClick() }
        )
    }
}
