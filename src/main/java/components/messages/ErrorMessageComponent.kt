/*
 * Shows a dismissible error banner that fades and slides in from below while visible is true and
 * back out when it turns false, asking the caller to close it by calling onCloseClicked from
 * either the close button or a timeout. The component never hides itself; the caller owns visible
 * and must set it to false in response. A remembered Job tracks the single pending timeout so that
 * each change of visible cancels the old countdown before any new one starts. The banner is a card
 * holding an accent stripe, an icon, the message and a close button in one row.
 */
package components.messages

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cart.ui.TextMedium as textMedium
import androidx.compose.ui.res.dimensionResource
import app.resources.R.dimen as DimenRes
import app.resources.DrawableIds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.appColors
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun ErrorMessageComponent(
    message: String,
    modifier: Modifier = Modifier,
    onCloseClicked: () -> Unit,
    visible: Boolean,
) {
    // State to hold the coroutine scope
    val coroutineScope = rememberCoroutineScope()
    // The job is kept in remembered state so it survives recomposition, and it is launched in the
    // remembered scope rather than the effect's own scope, so a change of key does not cancel it
    // on its own; the explicit cancel below does that.
    var job by remember { mutableStateOf<Job?>(null) }

    // Restart the auto-close timer whenever the visibility changes
    LaunchedEffect(visible) {
        // If visible goes true, false, true within the timeout, the first countdown is dropped
        // here, so only one close request fires and it comes a full timeout after the latest show.
        job?.cancel() // Cancel any existing job
        // The effect runs on first composition and on every change of visible, in either
        // direction, and starts a timer only while visible is true. The block keeps the
        // onCloseClicked from the composition that launched it.
        if (visible) job = coroutineScope.launch {
            // The countdown is keyed only on visible, so a new message arriving while the banner
            // stays visible does not restart it.
            delay(10000) // 10-second delay
            // If the caller ignores this request and leaves visible true, no further timeout
            // starts, because the effect's key has not changed.
            onCloseClicked() // Close the component
        }
    }
    // The offset lambdas return the full content height, so the banner starts and ends exactly one
    // of its own heights below its resting place; fade and slide run together for 500 ms.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(
            initialAlpha = 0.0f, // Start fully transparent
            animationSpec = tween(durationMillis = 500) // Animation duration
        ) + slideInVertically(
            initialOffsetY = { it }, // Slide in from below
            animationSpec = tween(500) // Animation duration for sliding
        ),
        exit = fadeOut(
            targetAlpha = 0.0f, // Fade to transparent
            animationSpec = tween(durationMillis = 500) // Animation duration
        ) + slideOutVertically(
            targetOffsetY = { it }, // Move out to below
            animationSpec = tween(500) // Animation duration for sliding
        ),
    ) {
        // The caller's modifier is applied first and fillMaxWidth is appended after it, so the
        // caller's size and padding limits still apply.
        Card(
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.appColors.errorContainer,
            )
        ) {
            // The Min intrinsic height makes the row as tall as its tallest child, so the stripe's
            // fillMaxHeight matches the text height instead of collapsing to zero.
            Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min), verticalAlignment = Alignment.CenterVertically) {
                // Colored stripe along the start edge
                Box(
                    Modifier
                        .width(4.dp)
                        .fillMaxHeight()
                        .background(MaterialTheme.appColors.errorAccent)
                )
                // An empty Spacer with start padding takes up exactly that padding as width,
                // giving a resource-sized gap after the stripe.
                Spacer(modifier = Modifier.padding(start = dimensionResource(DimenRes.padding_8)))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Display the error icon
                    Icon(
                        painter = painterResource(DrawableIds.alert_triangle_outline),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp), tint = MaterialTheme.appColors.errorAccent
                    )
                    Spacer(Modifier.width(8.dp))
                    // Error message text
                    textMedium(
                        text = message,

                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = dimensionResource(DimenRes.padding_8)),
                        textAlign = TextAlign.Start
                    )
                    // The message's weight(1f) gives it the width left after the icon, spacers and
                    // button are measured, so long text wraps instead of pushing the close button
                    // out of view.
                    Spacer(Modifier.width(8.dp))
                    // The button reports through the same callback as the timeout, so the caller
                    // cannot tell a manual close from an automatic one.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Close button
                        IconButton(
                            onClick = { onCloseClicked() }, content = {
                                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                            })
                    }
                }
            }

        }
    }
}
