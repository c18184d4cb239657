/*
 * Base activity for screens that may have a bottom navigation. It applies the default locale on
 * create, on resume and on locale-bearing configuration changes, and it reports page state and
 * lifecycle to tracking. Once a layout is set, it wires up or hides the bottom navigation that its
 * BottomNavType describes. Between onStart and onStop it listens to the default network and passes
 * gains and losses to open hooks on the main thread. A state restored in a new process sends the
 * user to the splash screen instead.
 */
package com.belvevel.base.activities

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import app.bottomnav.BottomNavClickTracker
import app.bottomnav.BottomNavigationController
import app.contextapi.ConfigStore
import app.dialogs.ActivityNavigator
import app.locale.LocaleSwitcher
import app.referrer.InstallReferrer
import app.tracking2.PageTracker
import com.adobe.marketing.mobile.MobileCore
import app.referrer.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lokalise.sdk.LokaliseContextWrapper

@Suppress("detekt:TooManyFunctions")
abstract class BaseBottomNavActivity(
    private val bottomNavType: BottomNavType,
    private val restoreLocaleOnConfigChange: Boolean
) : Hilt_BaseBottomNavActivity() {

    /**
     * These five are read from onCreate onward, and bottomNavHolder only when a view-type bottom
     * nav is set up; reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adobeTracking: PageTracker
    lateinit var localeManager: LocaleSwitcher
    lateinit var contextConfigData: ConfigStore
    lateinit var referrerTrackingUtil: InstallReferrer
    lateinit var bottomNavHolder: BottomNavigationController

    /**
     * Last configuration seen by onConfigurationChanged; it is null until the first call, so the
     * first change is only recorded and never compared.
     */
    private var prevConfig: Configuration? = null
    /**
     * Set in setUpBottomNav; it stays null for NoBottomNavType or before a layout is set, and
     * hideBottomNav then does nothing.
     */
    private var bottomNavViewRoot: View? = null

    /**
     * True while the device has no network; a screen that showed the offline state reloads when
     * onNetworkConnected follows.
     */
    var isNetworkLost = false

    /**
     * The same instance must be registered in onStart and unregistered in onStop; its methods may
     * run off the main thread, so the hooks are posted with runOnUiThread.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            runOnUiThread { onNetworkConnected() }
        }

        override fun onLost(network: Network) {
            runOnUiThread { onNetworkDisconnected() }
        }
    }

    private var errorMessageSnackbar: Snackbar? = null

    /** Tells that the network is gone; it stays until hidden. */
    fun showErrorMessageSnackbar() {
        errorMessageSnackbar = Snackbar.make(findViewById(android.R.id.content), R.string.network_not_reachable, Snackbar.LENGTH_INDEFINITE)
            .also { it.show() }
    }

    fun hideErrorMessageSnackbar() {
        errorMessageSnackbar?.dismiss()
        errorMessageSnackbar = null
    }

    /**
     * False when no snackbar was made or after it was hidden, since hiding clears the reference.
     */
    fun isErrorMessageSnackbarShown(): Boolean = errorMessageSnackbar?.isShown == true

    open fun onNetworkConnected() {}

    open fun onNetworkDisconnected() {}

    override fun onStart() {
        super.onStart()
        getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onStop() {
        // Unregistering before super.onStop mirrors registering after super.onStart, so no
        // callback stays active while the activity is stopped.
        getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(networkCallback)
        super.onStop()
    }

    /**
     * Null, the default, makes trackPage skip the state report.
     */
    protected open fun getAdobeTrackingName(): String? = null
    /**
     * The default ignores the name and returns only the orientation data that PageTracker builds
     * for this activity.
     */
    protected open fun buildAdobeContextData(trackingName: String): Map<String, Any?> =
        adobeTracking.buildOrientationContext(this)

    private fun trackReferrer() {
        referrerTrackingUtil.fetchReferrer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The rest of onCreate still runs even when this finishes the activity.
        redirectToSplashIfRestored(savedInstanceState)

        FirebaseCrashlytics.getInstance().log("Starting Activity: ${this::class.java.simpleName}")


        val config = contextConfigData.staticConfig
        // Applied here and again in onResume and on locale changes, before tracking takes the
        // configured language.
        localeManager.applyDefaultLocale()
        adobeTracking.language = config.websites.language

        // Uses the defaults: light status bar icons, a transparent background and padding at both
        // top and bottom; a later call with other values replaces this listener.
        setUpEdgeToEdge()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The stored process id lets redirectToSplashIfRestored tell a restore in the same process
        // from one after the process was recreated.
        outState.putInt("my_pid", Process.myPid())
    }

    private fun redirectToSplashIfRestored(savedInstanceState: Bundle?) {
        val currentPid = Process.myPid()
        if (savedInstanceState != null) {
            // A missing key yields -1, which matches no real pid, so such a bundle also redirects.
            // Example: saved 4120 and current 5233 leads to splash and finishAffinity.
            val recordedPid = savedInstanceState.getInt("my_pid", -1)
            if (recordedPid != currentPid) {
                // Process was recreated: go through splash to reinitialize
                ActivityNavigator.startActivityByName(this, "de.belvevel.lib.ui.SplashActivity")
                // Closes this activity and those below it with the same affinity, so none of the
                // restored screens remain.
                finishAffinity()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // With false, the locale that the new configuration carries is kept and prevConfig stays
        // unused.
        if (!restoreLocaleOnConfigChange) {
            return
        }

        val prev = prevConfig
        if (prev != null) {
            val diff = newConfig.diff(prev)
            // True only when the locale bit comes together with some other change. Example: locale
            // plus orientation gives true, while locale alone or no change gives false.
            val localeChanged = diff != 0 && diff and ActivityInfo.CONFIG_LOCALE != 0 &&
                    diff != ActivityInfo.CONFIG_LOCALE
            if (localeChanged) {
                // The configuration with the forced locale becomes the baseline, so the next diff
                // is made against it and not against the system locale.
                val forcedConfig = localeManager.applyDefaultLocale()
                prevConfig = Configuration(forcedConfig)
                return
            }
        }
        prevConfig = Configuration(newConfig)
    }

    fun hideBottomNav() {
        bottomNavViewRoot?.isVisible = false
    }

    override fun onResume() {
        super.onResume()
        // Order on each resume: referrer fetch, locale, page state, then the accessibility report.
        trackReferrer()
        localeManager.applyDefaultLocale()
        trackPage()

        adobeTracking.reportAccessibilityState(this)
    }

    /** The page-state report of each return to the screen. */
    protected open fun trackPage() {
        val trackingName = getAdobeTrackingName()
        if (trackingName != null) {
            adobeTracking.trackState(trackingName, buildAdobeContextData(trackingName))
        }
    }

    override fun onPause() {
        // Runs before super.onPause; the Adobe lifecycle is paused last, after the Crashlytics
        // breadcrumb.
        adobeTracking.requestRestorePrevious()
        super.onPause()

        FirebaseCrashlytics.getInstance().log("Pausing Activity: ${this::class.java.simpleName}")

        MobileCore.lifecyclePause()
    }

    /**
     * Both overrides set up the bottom nav only after super has set the layout, because its views
     * are looked up by id in that layout.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        setUpBottomNav()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        setUpBottomNav()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context before any resources are read routes this activity's string
        // lookups through the Lokalise wrapper.
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    private fun setUpBottomNav() {
        // This covers the two direct kinds: every Root type, Hidden and both View types included,
        // looks up its root id, while NoBottomNavType has none.
        bottomNavViewRoot = when (bottomNavType) {
            is BottomNavType.RootBottomNavType -> findViewById(bottomNavType.rootId)
            is BottomNavType.NoBottomNavType -> null
        }

        // Hidden hides the root it found, and View types attach their BottomNavigationView to the
        // controller with a new click tracker.
        if (bottomNavType is BottomNavType.HiddenBottomNavType) {
            hideBottomNav()
        } else if (bottomNavType is BottomNavType.ViewBottomNavType) {
            val bottomNavigationView = findViewById<BottomNavigationView>(bottomNavType.viewId)
            bottomNavHolder.attach(bottomNavType, bottomNavigationView, this, BottomNavClickTracker())
        }
    }


    fun setUpEdgeToEdge(
        lightStatusBars: Boolean = true,
        backgroundColor: Int = Color.TRANSPARENT,
        systemsBarMode: SystemBarsMode = SystemBarsMode.Both
    ) {
        // Example: Top gives applyTop true and applyBottom false; Both sets both to true.
        val applyTop = systemsBarMode == SystemBarsMode.Top || systemsBarMode == SystemBarsMode.Both
        val applyBottom = systemsBarMode == SystemBarsMode.Bottom || systemsBarMode == SystemBarsMode.Both

        // Below API 35 nothing here changes, so the platform's default layout is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()

            val root = findViewById<ViewGroup?>(android.R.id.content)
            if (root != null) {
                // Runs on each insets dispatch and reapplies the bar appearance, the background
                // and the padding.
                ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                    val bars = insets.getInsets(
                        WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars()
                    )

                    val windowInsetsController = WindowInsetsControllerCompat(window, view)
                    windowInsetsController.isAppearanceLightStatusBars = lightStatusBars

                    view.setBackgroundColor(backgroundColor)

                    // Example: with a 63 px status bar, a 48 px navigation bar and mode Bottom,
                    // the padding becomes top 0 and bottom 48; left and right are cleared.
                    view.updatePadding(
                        left = 0,
                        top = if (applyTop) bars.top else 0,
                        right = 0,
                        bottom = if (applyBottom) bars.bottom else 0
                    )
                    // CONSUMED keeps the insets from reaching child views, so they do not pad for
                    // the bars a second time.
                    WindowInsetsCompat.CONSUMED
                }
            }
        }
    }
}
