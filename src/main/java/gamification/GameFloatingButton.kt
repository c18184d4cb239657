/*
 * Draws a round floating button in the bottom-end corner that plays a looping Lottie animation
 * fetched from a URL, and swaps in a bundled raw animation if that fetch fails. The button asks
 * for focus once when it enters composition. Its icon is a shared element keyed "icon" in the
 * given transition scope, so it can animate to or from a matching element elsewhere. Clicks go
 * straight to onClick.
 */
package gamification

import de.belvevel.R
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.zIndex
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.ui.res.dimensionResource
import unnamed.appColors
import app.core.UrlParser

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun GameFloatingButton(
    modifier: Modifier = Modifier,
    animationUrl: String,
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    onClick: () -> Unit = { },
) {
    val focusRequester = remember { FocusRequester() }
    // LaunchedEffect(Unit) runs once per entry into composition, not on each recomposition. It
    // runs after the focusRequester modifier below has been attached, so the request has a target.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    // zIndex(2F) draws this box above siblings with a lower zIndex in the same parent. BottomEnd
    // alignment pins the circle to that corner of whatever space the caller's modifier gives.
    Box(
        modifier = modifier
            .padding(
                end = dimensionResource(R.dimen.button_container_1),
                bottom = dimensionResource(R.dimen.button_container_1)
            )
            .focusRequester(focusRequester)
            .focusable()
            .zIndex(2F),
        contentAlignment = Alignment.BottomEnd
    ) {
        // clickable comes before the final padding, so the ripple and touch area cover the full
        // circle and only the animation is inset by the dp_2 padding.
        Box(
            modifier = Modifier
                .size(dimensionResource(R.dimen.button_container_3))
                .shadow(
                    elevation = dimensionResource(R.dimen.button_elevation),
                    shape = CircleShape
                )
                .background(
                    color = MaterialTheme.appColors.floatingButtonBackground,
                    shape = CircleShape
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = onClick
                )
                .padding(dimensionResource(R.dimen.dp_2))
        ) {
            // Both compositions are requested on every composition of this box, so the bundled
            // fallback is parsed even when the remote one succeeds.
            val compositionResult = rememberLottieComposition(
                LottieCompositionSpec.Url(UrlParser.toAbsoluteUrl(animationUrl))
            )
            val fallbackCompositionResult = rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.game_button_fallback)
            )
            // sharedElement and rememberSharedContentState are members of SharedTransitionScope,
            // so they must be called inside with(). The matching element on the other screen must
            // use the same "icon" key.
            val iconModifier = with(sharedTransitionScope) {
                Modifier
                    .fillMaxSize()
                    .sharedElement(
                        sharedContentState = rememberSharedContentState(key = "icon"),
                        animatedVisibilityScope = animatedVisibilityScope
                    )
            }.align(Alignment.Center)

            // While the remote composition is still loading, neither isFailure nor isSuccess is
            // true, so the circle shows no icon. The fallback value may still be null at first;
            // LottieAnimation takes a nullable composition.
            if (compositionResult.isFailure) {
                // The remote animation could not be loaded: show the bundled one instead
                LottieAnimation(
                    composition = fallbackCompositionResult.value,
                    modifier = iconModifier,
                    iterations = LottieConstants.IterateForever
                )
            } else if (compositionResult.isSuccess) {
                // Reached only once the remote composition has loaded.
                LottieAnimation(
                    composition = compositionResult.value,
                    modifier = iconModifier,
                    iterations = LottieConstants.IterateForever
                )
            }
        }
    }
}
