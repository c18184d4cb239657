/*
 * Shows a success banner that animates in and out with the isVisible flag and can close itself
 * after a timeout. A LaunchedEffect keyed on isVisible starts a ten-second timer in a scope tied
 * to the composition and keeps its Job so a later change can cancel it. The caller owns
 * visibility: onTimeOut and onCloseClicked only report events, so the caller must set isVisible to
 * false to hide the card.
 */
package components.messages

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.res.dimensionResource
import app.resources.R.dimen as DimenRes
import app.resources.DrawableIds
import app.cart.ui.TextMedium
import unnamed.appColors as extendedColors
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SuccessAlertComponent(
    message: String, modifier: Modifier = Modifier, onCloseClicked: () -> Unit, onTimeOut: () -> Unit, isVisible: Boolean
) {
    val scope = rememberCoroutineScope()
    // The Job is kept in remembered state so it survives recompositions; any earlier job is
    // cancelled before a new one starts, so this instance has at most one pending timeout.
    var job by remember { mutableStateOf<Job?>(null) }
    LaunchedEffect(isVisible) {
        if (isVisible) {
            job?.cancel() // Annuler la tâche précédente
            // The timer runs in the remembered scope, not the effect's own scope, so a change of
            // isVisible does not cancel it by itself; the explicit cancel calls do that. The scope
            // is cancelled when the component leaves the composition.
            job = scope.launch {
                // Example: isVisible turns true at 0 s and false at 4 s, so the else branch
                // cancels the job and onTimeOut never runs; if it stays true, onTimeOut runs once
                // at 10 s.
                delay(10000L)
                onTimeOut()
            }
        } else {
            // Si Ne visible plus annuler la tâche en cours
            job?.cancel()
        }
    }
    // Animation pour l'apparition et la disparition de l'alerte
    AnimatedVisibility(
        visible = isVisible, enter = fadeIn(
            animationSpec = tween(durationMillis = 500)
        ) + slideInVertically(
            animationSpec = tween(durationMillis = 500)
        ) { offset -> offset }, exit = fadeOut(
            animationSpec = tween(durationMillis = 500)
        ) + slideOutVertically(
            animationSpec = tween(durationMillis = 500)
        ) { offset -> offset }) {
        Card(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(), shape = RoundedCornerShape(4.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.extendedColors.successContainer)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(DimenRes.margin_16dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(DrawableIds.info_circle_outline_small),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.extendedColors.onSuccessContainer,
                )
                Spacer(Modifier.width(8.dp))
                // Weight 1f gives the message all the width left after the icon, spacers and close
                // button, so long text wraps instead of pushing the button out of the row.
                TextMedium(message, Modifier.weight(1f), textAlign = TextAlign.Start)
                Spacer(Modifier.width(8.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This only forwards the click: the card stays visible and the timer keeps
                    // running until the caller sets isVisible to false.
                    IconButton(onClick = { onCloseClicked() }) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = "")
                    }
                }
            }
        }
    }
}
