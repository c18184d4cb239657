/*
 * Shows a web-based game full screen in a WebView and turns a coupon chosen in the page into a
 * home-screen navigation. onCreate reads the title, creation time and URL extras that launch
 * writes, configures the WebView, and, when primaryBrandEnabled is set, hands the URL to
 * GameViewModel and loads each URL its flow emits while the activity is started. Page JavaScript
 * reaches the activity through CouponJsBridge, built with this activity as its Navigator.
 * navigateTo copies and records the coupon, opens home with a game overlay and finishes. System
 * bars are hidden on resume and shown again on pause.
 */
package de.belvevel.lib.presentation.gamification

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.clipboard.CouponCopier
import com.belvevel.base.activities.BottomNavType
import dagger.hilt.android.AndroidEntryPoint
import app.binding.WebViewBinding
import de.belvevel.lib.presentation.home.HomeActivity
import app.util2.AdvertisingIdProvider
import app.gamification.CouponJsBridge
import app.gamification.GameViewModel
import app.gamification.Navigator
import app.gamification.TrackingProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.core3.NavigationIntents
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowCompat

@AndroidEntryPoint
class GamificationWebActivity :
    GamificationWebActivityBase(BottomNavType.NoBottomNavType, true), Navigator {

    private lateinit var binding: WebViewBinding

    private lateinit var playableUrl: String
    private lateinit var gameTitle: String
    private lateinit var createdTimestamp: String
    private val viewModel by viewModels<GameViewModel> ()

    @Inject
    lateinit var gamificationTracking: TrackingProvider

    @Inject
    lateinit var appIntentHelper: NavigationIntents

    @Inject
    lateinit var couponCopyUtil: CouponCopier

    @Inject
    lateinit var systemUtil: AdvertisingIdProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing extras fall back to empty strings, so the lateinit fields are always set before
        // navigateTo or the view model reads them.
        playableUrl = intent.getStringExtra("PLAYABLE_WEB_URL_KEY") ?: ""
        gameTitle = intent.getStringExtra("GAME_TITLE_KEY") ?: ""
        createdTimestamp = intent.getStringExtra("CREATED_TIME_KEY") ?: ""
        binding.iconImage.setOnClickListener {
            onCloseClicked(it)
        }
        // The client, settings and JavaScript interface are installed before any URL is loaded,
        // since the interface only takes effect for pages loaded after it is added.
        setupWebView()
        // When the flag is off, nothing is ever loaded and the WebView stays blank.
        if (systemUtil.primaryBrandEnabled) {
            viewModel.loadUrl(playableUrl)
            startPlayableCollection()
        }
    }

    /**
     * Restores visible bars and normal insets so whatever shows next is not left edge-to-edge with
     * hidden bars.
     */
    override fun onPause() {
        super.onPause()
        setDarkSystemBars()
    }

    override fun onResume() {
        super.onResume()
        setLightSystemBars()
    }

    private fun setLightSystemBars() {
        // Content draws behind the hidden bars, and a swipe brings them back only briefly.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView.rootView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    private fun startPlayableCollection() {
        lifecycleScope.launch {
            // Collection stops below STARTED and starts again on return, so any value the flow
            // emits on re-collection is loaded again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.url.collect { url ->
                    binding.webView.loadUrl(url)
                }
            }
        }
    }

    private fun onCloseClicked(view: View) {
        gamificationTracking.trackClickClose()
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.apply {
            webViewClient = object : WebViewClient() {
                // This overload also fires for failed subresources, so one page can report several
                // errors; default handling still runs first.
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    gamificationTracking.trackPageError()
                }
            }
            webChromeClient = WebChromeClient()
            with(binding.webView.settings) {
                // Automatic darkening exists only from API 33; turning it off keeps the game's own
                // colors in dark mode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    isAlgorithmicDarkeningAllowed = false
                }
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                // Together with overview mode, the page is laid out at its declared width and
                // scaled to fit the screen.
                useWideViewPort = true
                loadWithOverviewMode = true
                setSupportZoom(true)
                // Pinch zoom works but no on-screen zoom buttons are drawn.
                builtInZoomControls = true
                displayZoomControls = false
            }
            binding.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            // Page scripts call the bridge as window.couponHandler; this needs JavaScript enabled
            // above.
            binding.webView.addJavascriptInterface(CouponJsBridge(this@GamificationWebActivity), "couponHandler")
        }
    }

    private fun setDarkSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val windowInsetsController = WindowInsetsControllerCompat(window, binding.root.rootView)
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
    }

    override fun buildAdobeContextData(trackingName: String): Map<String, Any?> =
        gamificationTracking.updateTrackableEventData(super.buildAdobeContextData(trackingName))

    override fun getAdobeTrackingName(): String = gamificationTracking.providedAnalyticsName

    companion object {
        /**
         * Writes the same three keys onCreate reads; title and time default to empty strings.
         */
        fun launch(context: Context, gameTitle: String = "", createdTime: String = "", playableUrl: String) {
            val intent = Intent(context, GamificationWebActivity::class.java).apply {
                putExtra("GAME_TITLE_KEY", gameTitle)
                putExtra("CREATED_TIME_KEY", createdTime)
                putExtra("PLAYABLE_WEB_URL_KEY", playableUrl)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The click is tracked even for a null code, but only a non-null code is copied and recorded;
     * navigation home and finish happen in every case.
     */
    override fun navigateTo(couponCode: String?) {
        gamificationTracking.trackClickCopyCode(couponCode)
        couponCode?.let {
            couponCopyUtil.copy(it)
            viewModel.recordCoupon(gameTitle, createdTimestamp, it)
        }
        val intent = appIntentHelper.createHomeIntent(null, true)
        val launchIntent = HomeActivity.createGameOverlayIntent(intent)
        startActivity(launchIntent)
        finish()
    }
}
