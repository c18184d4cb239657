/*
 * Shows the onboarding welcome screen in Compose and sends its three buttons to shop selection,
 * the DorriLio onboarding flow, or login. onCreate sets up edge-to-edge drawing and composes
 * WelcomeScreen only when a current country is available. It then blocks back presses, records the
 * page state and hides onboarding. Shop selection comes back through an activity-result launcher
 * and recreates the activity on success. Login comes back through onActivityResult with request
 * code 1357, which finishes this screen and restarts SplashActivity. Continue and Login both call
 * appCookieUtils.start() before they navigate or track.
 */
package de.belvevel.lib.presentation.onboarding

import app.analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.belvevel.base.activities.BottomNavType
import com.belvevel.base.activities.EdgeToEdgeStyle
import com.belvevel.base.activities.setUpEdgeToEdge
import app.contracts.Startable
import app.locale.CountryManager
import app.locale.CountryListUtil
import app.locale.CountryValues
import de.belvevel.lib.R
import de.belvevel.lib.presentation.onboarding.dorrilio.OnboardingDorriLioActivity
import de.belvevel.lib.presentation.shopselection.ui.ShopSelectionContract
import de.belvevel.lib.ui.SplashActivity
import app.registration.RegistrationEligibility
import login.LoginNavigator as LoginActivitySelector
import app.onboarding2.OnboardingStore
import app.onboarding.ShopSelection
import app.cart.ui.ButtonPrimary
import app.resources.SecondaryButton
import shopselection.ShopSelectionInput
import app.util2.AdvertisingIdProvider
import app.analytics.Analytics as TrackingHelper
import javax.inject.Inject

class OnboardingWelcomeActivity : OnboardingWelcomeActivityBase(BottomNavType.NoBottomNavType, false) {

    @Inject
    lateinit var onboardingUtil: OnboardingStore
    /**
     * Its isEnabled() value picks the label of the secondary button; it does not change what that
     * button does.
     */
    @Inject
    lateinit var registerFeatureToggle: RegistrationEligibility
    /**
     * Used here only for useCompactSpacing(), which sets the logo's top padding.
     */
    @Inject
    lateinit var systemUtil: AdvertisingIdProvider
    @Inject
    lateinit var countryUtil: CountryListUtil
    @Inject
    lateinit var countryManager: CountryManager
    /**
     * Only start() is called on it, through applyCookieSettings, before each Continue or Login
     * navigation.
     */
    @Inject
    lateinit var appCookieUtils: Startable
    @Inject
    lateinit var loginActivitySelector: LoginActivitySelector
    @Inject
    lateinit var trackingHelper: TrackingHelper

    /**
     * Registered as a property initializer, so the launcher exists before the activity reaches
     * STARTED, which registerForActivityResult requires.
     */
    private val shopSelectionLauncher = registerForActivityResult(
        ShopSelectionContract()
    ) { handleShopResult(it) }

    /**
     * The contract delivers a plain result code. Any value other than RESULT_OK leaves the screen
     * unchanged.
     */
    private fun handleShopResult(result: Int) {
        when (result) {
            // Recreating reruns onCreate, so setContent reads getCurrentCountry() again and shows
            // the shop chosen in the picker.
            RESULT_OK -> recreate()
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1357 is the request code that openLogin passes. A successful login closes the welcome
        // screen and restarts the app from SplashActivity.
        if (requestCode == 1357 && resultCode == RESULT_OK) {
            finish()
            SplashActivity.start(this)
        }
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout draws behind the system bars. WelcomeScreen adds systemBarsPadding so that
        // its content still avoids them.
        setUpEdgeToEdge(style = EdgeToEdgeStyle.Immersive)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            val country = countryManager.getCurrentCountry()
            // While no country is available, nothing is composed and the window stays empty.
            if (country != null) {
                // Only the width class is used: it decides whether the background image is drawn.
                val windowSize = calculateWindowSizeClass(this).widthSizeClass

                WelcomeScreen(
                    country = country,
                    windowSize = windowSize,
                    showRegister = registerFeatureToggle.isEnabled(),
                    onShopSelector = { onShopSelectorClick() },
                    onContinue = { onContinueClick() },
                    onLogin = { onLoginClick() }
                )
            }
        }

        // Tied to this activity's lifecycle. The callback stays enabled and does nothing, so every
        // back press is swallowed.
        onBackPressedDispatcher.addCallback(
            owner = this,
            onBackPressedCallback = BackPressCallback()
        )

        // These run on each onCreate, including the recreate that follows a successful shop
        // selection.
        onboardingUtil.trackPageState("app.onboarding.welcome", "welcome new", this)
        onboardingUtil.hideOnboarding()
    }

    @Composable
    private fun WelcomeScreen(
        country: CountryValues,
        windowSize: WindowWidthSizeClass,
        showRegister: Boolean,
        onShopSelector: () -> Unit,
        onContinue: () -> Unit,
        onLogin: () -> Unit,
    ) = Box(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .background(Color.White)
    ) {

        // On Expanded widths the duck image is left out, and the logo and buttons sit on plain
        // white.
        if (windowSize != WindowWidthSizeClass.Expanded) {
            Image(
                painter = painterResource(R.drawable.zoo_duck_happy),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(backgroundImageShape(LocalDensity.current)),
                contentScale = ContentScale.Crop
            )
        }
        // The top padding is 68dp when compact spacing applies and 100dp otherwise.
        Image(
            painter = painterResource(R.drawable.brand_logo_blue),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (if (systemUtil.useCompactSpacing()) 68 else 100).dp)
                .height(40.dp)
        )

        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The flag is loaded from the country's flagResource, and the label comes from
            // countryUtil's display name for that country.
            ShopSelection(
                country = country.country,
                language = countryUtil.getDisplayName(country),
                flagPainter = painterResource(country.flagResource),
                modifier = Modifier.padding(bottom = 24.dp),
                onClick = onShopSelector
            )

            val horizontalPadding = 16.dp

            ButtonPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = horizontalPadding, end = horizontalPadding, bottom = 12.dp),
                text = stringResource(R.string.start_now),
                onClick = { onContinue() }
            )

            // Both labels lead to the same onLogin handler; only the wording depends on the
            // registration toggle.
            val tertiaryBtnText =
                if (showRegister) R.string.already_a_member else R.string.and_many_more

            SecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = horizontalPadding, end = horizontalPadding, bottom = 36.dp),
                text = stringResource(id = tertiaryBtnText),
                onClick = { onLogin() }
            )
        }
    }

    @Composable
    private fun backgroundImageShape(density: Density): GenericShape {
        // GenericShape calls this lambda with the Path as receiver and the layout size; the layout
        // direction is ignored.
        return GenericShape { size, _ ->
            buildBackgroundShape(density, this, size)
        }
    }

    // Covers the top of the image and ends in a wave-like curved bottom edge.
    private fun buildBackgroundShape(
        density: Density, path: Path, size: Size
    ) {
        // Example at density 1 with a 400x1000 px image: the left edge runs down to
        // y=1000-276=724. The first curve ends at (220, 814) with controls (60, 814) and (160,
        // 814). The second curve ends at (400, 778) with controls (280, 814) and (340, 814).
        // Everything below the curve is clipped.
        val cornerRadius = 186.dp.toPx(density)
        val inwardsOffset = 90.dp.toPx(density)
        val inwardsSmoothing = 36.dp.toPx(density)

        // The curve dips lowest at 55% of the width. spreadRadius pulls the outer control points
        // 15% in from each side, and softness sets how flat the dip is around centerPoint.
        val centerPoint = size.width * 0.55f
        val spreadRadius = size.width * 0.15f
        val softness = 60.dp.toPx(density)

        // The path starts at the origin (0,0), so this draws the left edge downward. The left edge
        // stops higher than the right one (276dp above the bottom versus 222dp), which makes the
        // wave uneven.
        path.lineTo(0f, size.height - (cornerRadius + inwardsOffset))

        path.cubicTo(
            spreadRadius, size.height - cornerRadius,
            centerPoint - softness, size.height - cornerRadius,
            centerPoint, size.height - cornerRadius
        )

        path.cubicTo(
            centerPoint + softness, size.height - cornerRadius,
            size.width - spreadRadius, size.height - cornerRadius, size.width,
            size.height - (cornerRadius + inwardsSmoothing)
        )

        // Closes the region along the right edge and the top edge, so the kept area is everything
        // above the curve.
        path.lineTo(size.width, 0f)
        path.lineTo(0f, 0f)
        path.close()
    }

    private fun Dp.toPx(density: Density): Float {
        // Inside with(density), the qualified no-argument call resolves to Density's own Dp.toPx,
        // not to this one-argument helper.
        return with(density) { this@toPx.toPx() }
    }

    /**
     * The also blocks run in order: cookie start, then the login screen opens, then the click is
     * tracked. The value of start() is passed through unused.
     */
    private fun onLoginClick() = applyCookieSettings()
        .also { openLogin() }
        .also { Analytics.trackAction("app.onboarding.click: Login/Register", null) }

    /**
     * The welcome activity is not finished here. It stays below the DorriLio screen, and the back
     * callback keeps it from being left with the back button.
     */
    private fun onContinueClick() = applyCookieSettings()
        .also { openDorriLio() }
        .also { onboardingUtil.completeOnboarding(this) }
        .also { Analytics.trackAction("app.onboarding.click: Continue", null) }

    /**
     * The click is tracked after the launch is requested. The outcome arrives later in
     * handleShopResult.
     */
    private fun onShopSelectorClick() =
        shopSelectionLauncher.launch(ShopSelectionInput(false, false))
            .also { Analytics.trackAction("app.onboarding.click: Shop Selector", null) }

    private fun openDorriLio() = OnboardingDorriLioActivity.start(this)

    /**
     * The request code must match the 1357 check in onActivityResult, or a successful login will
     * not close this screen.
     */
    private fun openLogin() = loginActivitySelector.openLogin(
        activity = this, page = "", requestCode = 1357, afterLoginMessage = true
    )

    private fun applyCookieSettings() = appCookieUtils.start()

    companion object {
        // Lets Java callers use OnboardingWelcomeActivity.start(activity) without going through
        // Companion.
        @JvmStatic
        fun start(context: Activity) {
            context.startActivity(
                Intent(context, OnboardingWelcomeActivity::class.java)
            )
        }
    }
}
