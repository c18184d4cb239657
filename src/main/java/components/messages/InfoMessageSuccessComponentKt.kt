/*
 * Shows a success banner that fades and slides in from below, holding an accent bar, an icon, the
 * message and a close button. The caller owns visibility: the close button and a ten-second timer
 * both just call onCloseClicked, so the banner hides only once the caller passes visible = false.
 * Each time visible turns true, any earlier pending timer is cancelled before a new one starts.
 */
package components.messages

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cart.ui.TextMedium
import androidx.compose.ui.res.dimensionResource
import app.resources.R.dimen as DimenRes
import app.resources.DrawableIds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.appColors

/**
 * The modifier is applied to the outer Card only; the inner rows build their own modifiers.
 */
@Composable
fun InfoMessageSuccessComponent(
    message : String,
    modifier: Modifier = Modifier,
    onCloseClicked:() -> Unit,
    visible: Boolean,
) {
    // Capturar el scope para reutilizar
    val scope = rememberCoroutineScope()

    // Job para rastrear la coroutine activa
    var job by remember { mutableStateOf<Job?>(null) }

    // Reruns whenever visible changes. The timer runs in the remembered scope rather than in this
    // effect's own coroutine, so it has to be cancelled by hand through job.
    LaunchedEffect(visible) {
        if (visible) {
            job?.cancel() // Cancelar la previa si se reactiva
            // The remembered scope is tied to this composable, so leaving the composition also
            // cancels a pending timer.
            job = scope.launch {
                // 10000 ms is ten seconds; if visible stays true that long, the dismiss callback
                // fires.
                delay(10000) // Ocultar automáticamente
                onCloseClicked()
            }
        } else {
            // Without this, closing with the button and reopening within ten seconds would let the
            // old timer dismiss the new banner early.
            job?.cancel() // Cancelar si ya no es visible
        }
    }

    // Both transitions take 500 ms. An offset lambda returning the full height starts the enter
    // slide one whole banner height below its resting place, and the exit slide ends there.
    AnimatedVisibility(visible = visible,
        enter = fadeIn(animationSpec = tween(500), initialAlpha = 0.0f) +
                slideInVertically(
                    animationSpec = tween(500),
                    initialOffsetY = { it }
                ),
        exit = fadeOut(animationSpec = tween(500), targetAlpha = 0.0f) +
                slideOutVertically(animationSpec = tween(500), targetOffsetY = { it })) {

        Card(
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.appColors.successContainer,
            ),
        ) {
            // Min intrinsic height gives the row a fixed height from its content, so the
            // fillMaxHeight bar below stretches exactly to the card's height instead of
            // collapsing.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 4 dp success-coloured strip along the left edge.
                Box(
                    modifier = Modifier
                        .width(4.dp)
                        .fillMaxHeight()
                        .background(MaterialTheme.appColors.success)
                )

                // Padding on an empty Spacer becomes its width, leaving a padding_8 gap after the
                // strip.
                Spacer(modifier = Modifier.padding(start = dimensionResource(DimenRes.padding_8)))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(painterResource(DrawableIds.question_circle_outline), "",
                        Modifier.size(24.dp), tint = MaterialTheme.appColors.success
                    )
                    Spacer(modifier = Modifier.width(8.dp))

                    // Weight 1 gives the text all leftover width, keeping the close button pinned
                    // to the right edge while long messages wrap.
                    TextMedium(
                        text = message,
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Start
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only reports the click; the timer keeps running until the caller sets
                        // visible to false.
                        IconButton(
                            onClick = { onCloseClicked() }
                        )
                        {
                            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                        }
                    }
                }
            }
        }
    }
}
