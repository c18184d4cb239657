/*
 * Shows a notification opt-in screen with a carousel of consent slides, an optional skip icon,
 * Later and Allow buttons, and a link. The view model supplies the slides and records each choice.
 * On Android 13 and later it reads the POST_NOTIFICATIONS permission state on every composition
 * and leaves at once if the permission is already granted or a rationale should be shown. Each
 * leaving path calls view model tracking or decision methods first, then finishWithSplash. The
 * pager state is shared by the slides, the accessibility wrapper, the dot indicator and the
 * auto-scroll effect.
 */
package notification.consent

import app.dialogs.isTalkBackEnabled
import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.resources.SecondaryButton
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import app.cart.ui.ButtonPrimary
import app.cart.ui.PagerIndicator
import app.cart.ui.TextWithTwoColors
import app.cart.ui.TextLarge as textLarge
import app.cart.ui.TextMedium as textMedium
import app.cart.ui.TextTitleSmall as textTitleSmall
import de.belvevel.lib.R
import de.belvevel.lib.ui.SplashActivity
import androidx.compose.ui.res.dimensionResource
import kotlinx.coroutines.delay
import app.cart.ui.TextLargeHeavy as textLargeHeavy

/**
 * Finishes the current activity, then uses it as the context to start SplashActivity. A finishing
 * activity is still a valid context for the start call, so the order is fine.
 */
private fun Activity.finishWithSplash() {
    finish()
    SplashActivity.start(this)
}

// Advances the pager every three seconds unless TalkBack is enabled.
@Composable
private fun LazyRowAutoScroll(
    pagerState: PagerState,
    slidesCount: Int,
) {
    // The flag is the effect key, so turning TalkBack on or off cancels the running loop and
    // starts a new one. A new run returns at once if TalkBack is on.
    val isTalkBackEnabled = isTalkBackEnabled()
    LaunchedEffect(isTalkBackEnabled) {
        if (isTalkBackEnabled) return@LaunchedEffect
        delay(3000)
        while (true) {
            // The modulo wraps the last slide back to the first. With 3 slides, page 2 gives (2 +
            // 1) % 3 = 0.
            val nextPage = (pagerState.currentPage + 1) % slidesCount
            pagerState.animateScrollToPage(nextPage)
            delay(3000)
        }
    }
}

/**
 * Renders one slide: an image fitted into a full-width 312dp box, then the title and body text
 * centred below it, all from resource ids held by the item. The image has no description of its
 * own because the screen's pager wrapper replaces child semantics.
 */
@Composable
fun NotificationConsentItem(
    item: ReviewCountPerStar,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(4.dp),
    ) {
        Image(
            painter = painterResource(item.imageId),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(312.dp),
            contentScale = ContentScale.Fit,
        )
        textTitleSmall(
            stringResource(item.titleId),
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
        textMedium(
            stringResource(item.textId),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    start = 24.dp,
                    top = 8.dp,
                    end = 24.dp,
                )
        )
    }
}

/**
 * Builds the consent screen, with a pager whose page count is read lazily from the view model's
 * consent items. On API 33 and later, Allow asks for the notification permission. Granting it, or
 * reaching the rationale state, recomposes the screen, and the branch at the top then finishes it.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NotificationConsentScreen(
    paddingValues: PaddingValues,
    pushConsentViewModel: PushConsentViewModel = viewModel()
) {
    val consentItems = pushConsentViewModel.consentItems
    // This cast throws ClassCastException unless the screen is hosted directly in a
    // ComponentActivity.
    val activity = LocalLifecycleOwner.current as ComponentActivity
    val pagerState = rememberPagerState(pageCount = { consentItems.size })
    // This stays null below API 33. The Allow handler reads it through a local copy.
    var notificationPermissionState: PermissionState? = null

    pushConsentViewModel.isSystemNotificationEnabled()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        notificationPermissionState = rememberPermissionState(permission = Manifest.permission.POST_NOTIFICATIONS)
        // This runs on every recomposition, not just once. After launchPermissionRequest returns a
        // result, the status change recomposes the screen and lands here. A denial that makes
        // shouldShowRationale true closes the screen as a close event.
        when {
            notificationPermissionState.status.isGranted -> {
                pushConsentViewModel.trackPromoOn()
                pushConsentViewModel.onOptIn()
                activity.finishWithSplash()
            }

            notificationPermissionState.status.shouldShowRationale -> {
                pushConsentViewModel.trackCloseClicked()
                activity.finishWithSplash()
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(paddingValues)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // When the view model hides skip, a spacer the size of the icon keeps the heading
                // at the same vertical position.
                if (pushConsentViewModel.isSkipButtonVisible()) OnboardingSkipButton(
                    onClick = {
                        pushConsentViewModel.trackCloseClicked()
                        pushConsentViewModel.onNotNow()
                        activity.finishWithSplash()
                    },
                ) else {
                    Spacer(Modifier.size(dimensionResource(R.dimen.padding_large)))
                }

                textLargeHeavy(
                    stringResource(R.string.consent_screen_descriptor),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                        ),
                )

                textLarge(
                    stringResource(R.string.consent_screen_body),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                        )
                )

                // This is rebuilt whenever currentPage changes, pairing the visible slide's body
                // text with the pager label.
                val contentDescription =
                    stringResource(consentItems[pagerState.currentPage].textId) +
                            " " +
                            stringResource(R.string.pager_dot_accessibility_label)
                // clearAndSetSemantics hides the pager's own child nodes from TalkBack and exposes
                // only this combined description. The polite live region announces the new text
                // after each page change without interrupting current speech.
                Box(
                    modifier = Modifier.clearAndSetSemantics {
                        this.contentDescription = contentDescription
                        liveRegion = LiveRegionMode.Polite
                    }
                ) {
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .height(432.dp)
                            .fillMaxWidth()
                            .padding(start = 24.dp, top = 12.dp, end = 24.dp),
                    ) { page ->
                        NotificationConsentItem(consentItems[page])
                    }
                }

                // Reads the same pagerState, so manual swipes and auto-scroll both move the dots.
                PagerIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .background(Color.White),
                    pagerState = pagerState,
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
            ) {
                // Later records its own click event and decision, unlike the skip icon, which
                // records a close plus onNotNow.
                SecondaryButton(
                    modifier = Modifier
                        .padding(end = 3.dp)
                        .weight(1f),
                    text = stringResource(R.string.accept_later_button_text),
                    onClick = {
                        pushConsentViewModel.trackLaterClicked()
                        pushConsentViewModel.onLater()
                        activity.finishWithSplash()
                    }
                )
                ButtonPrimary(
                    onClick = {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // The captured var cannot be smart-cast inside the lambda, so it is
                            // copied to a val before the null check.
                            val permissionState = notificationPermissionState
                            if (permissionState != null) {
                                // This covers a grant that happened between compositions. It opts
                                // in without tracking an allow click.
                                if (permissionState.status.isGranted) {
                                    pushConsentViewModel.onOptIn()
                                    activity.finishWithSplash()
                                } else {
                                    pushConsentViewModel.trackAllowClicked()
                                    // The result is not handled here. It comes back through
                                    // recomposition and the status checks near the top of the
                                    // function.
                                    permissionState.launchPermissionRequest()
                                }
                            }
                        } else {
                            // Below API 33 notifications need no runtime permission, so Allow opts
                            // in and leaves directly.
                            pushConsentViewModel.onOptIn()
                            activity.finishWithSplash()
                        }
                    },
                    text = stringResource(R.string.accept_button_text),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .weight(1f),
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 32.5.dp,
                        top = 24.dp,
                        end = 32.5.dp,
                        bottom = 16.dp,
                    )
            ) {
                TextWithTwoColors(
                    stringResource(R.string.consent_screen_link_text),
                    stringResource(R.string.consent_screen_link_highlight),
                    {
                        // Passes the activity so the view model has a context to act on. This path
                        // does not finish the screen.
                        pushConsentViewModel.onLinkClick(activity)
                    },
                    contentDescription = stringResource(R.string.consent_screen_link_text) + " " +
                            stringResource(R.string.consent_screen_link_highlight) + " " +
                            stringResource(R.string.link_accessibility_label),
                )
            }
        }
    }
    // Called after the layout so the effect shares the same pagerState. Because LaunchedEffect is
    // keyed, recompositions do not restart the three-second loop.
    LazyRowAutoScroll(pagerState, consentItems.size)
}

/**
 * Right-aligns the skip icon with a weighted spacer. The clickable sits between two paddings, so
 * the tap area includes the inner 6dp ring around the icon but not the outer top and end margins.
 */
@Composable
fun OnboardingSkipButton(
    onClick: () -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        Spacer(Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.ic_skip),
            contentDescription = "skip onboarding",
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.padding_large_top),
                    end = dimensionResource(R.dimen.padding_large_end),
                )
                .clickable { onClick() }
                .padding(6.dp)
                .size(dimensionResource(R.dimen.padding_large)),
        )
    }
}
