/*
 * Runs the settings screen. It shows or hides menu rows based on the injected services: app-icon
 * support, the country site id with a remote flag, and login status. Each row opens another screen
 * and sends an analytics action. Logout goes through LogoutViewModel, whose state flow drives the
 * progress overlay: Loading sets the loading flag, Success launches the logged-out intent, and
 * Failure hides progress and offers a retry dialog. The back callback reads that same loading
 * flag, and the dialog reference is kept so onDestroy can dismiss it.
 */
package de.belvevel.lib.presentation.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.icon.loadIconId
import app.auth.LoginStatusChecker
import com.belvevel.base.activities.BottomNavType
import app.core3.CustomerSettingsManager
import app.core3.NavigationIntents
import app.core3.RouterHandler
import app.binding.WebPageBinding
import de.belvevel.lib.R
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.inappfeedback.InAppFeedbackActivity
import de.belvevel.lib.presentation.settings.appicon.AppIconActivity
import de.belvevel.lib.presentation.shopselection.ui.ShopSelectionContract
import app.dialogs.DialogHelper
import app.dialogs.UiUtils
import app.dialogs.setupNavigationAccessibility
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.locale.CountryManager
import logout.LogoutState
import logout.LogoutViewModel
import app.remoteconfig2.FeatureConfig
import shop.ShopSelectionArgs
import app.url.UrlManager
import app.util2.AdvertisingIdProvider
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.request.target
import coil3.transform.RoundedCornersTransformation
import com.adobe.marketing.mobile.MobileCore

class SettingsActivity : SettingsBaseActivity(BottomNavType.MutableBottomNavType(), false) {

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }

    @Inject
    lateinit var sessionController: LoginStatusChecker

    @Inject
    lateinit var deviceHelper: CustomerSettingsManager

    @Inject
    lateinit var environmentHelper: RouterHandler

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var appIntentHelper: NavigationIntents

    @Inject
    lateinit var  remoteConfig : FeatureConfig

    @Inject
    lateinit var countryManager: CountryManager

    @Inject
    lateinit var urlManager: UrlManager

    @Inject
    lateinit var systemUtil: AdvertisingIdProvider

    /**
     * Registered as a property initializer so it exists before the activity reaches STARTED, which
     * AndroidX requires; the empty callback means the shop-selection result is not used here.
     */
    private val shopSelectionLauncher = registerForActivityResult(ShopSelectionContract()) { }

    /**
     * Assigned first in onCreate; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: WebPageBinding

    /**
     * The viewModels delegate scopes the view model to this activity, so a logout in progress
     * survives configuration changes.
     */
    private val viewModel: LogoutViewModel by viewModels()

    /**
     * Holds only the logout-failure dialog, so onDestroy can dismiss it.
     */
    private var dialog: AlertDialog? = null

    /** Loading state variable. */
    private var loading = false

    /**
     * The binding must be inflated before setUpViews, and observation starts after the views exist
     * because the state handlers touch progressBar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpViews()
        trackPageView()
        observeLogoutEvents()
        registerBackCallback()
    }

    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback is always enabled, so the default back action never runs; while
                // loading is true, back presses are swallowed.
                if (!loading) finish()
            }
        })
    }

    /**
     * Handles the Failure state: clears the window flag, hides the spinner, offers the retry
     * dialog, then resets loading.
     */
    private fun hideProgress() {
        with(UiUtils) { window.clearWindowFlag() }
        binding.progressBar.visibility = View.GONE
        showLogoutDialog()
        loading = false
    }

    private fun showProgress() {
        loading = true
        with(UiUtils) { this@SettingsActivity.window.setWindowFlag() }
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Handles the Success state by starting the logged-out intent; this activity does not finish
     * itself here.
     */
    private fun openAppAfterLoad() {
        with(UiUtils) { window.clearWindowFlag() }
        binding.progressBar.visibility = View.GONE
        val intent = appIntentHelper.createLoggedOutIntent()
        startActivity(intent)
        loading = false
    }

    private fun setUpViews() {
        setUpToolbar()
        bindMenuItems()
        setClickListeners()
    }

    private fun isSpecialCountry(): Boolean {
        // True only when the current country's siteId is 3 or 103; getCurrentCountry is called
        // once for each comparison.
        return countryManager.getCurrentCountry().siteId == 3 ||
                countryManager.getCurrentCountry().siteId == 103
    }

    private fun observeLogoutEvents() {
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and begins again on the next
            // start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        LogoutState.Loading -> showProgress()
                        LogoutState.Success -> openAppAfterLoad()
                        LogoutState.Failure -> hideProgress()
                        // A null state changes nothing on screen.
                        null -> {}
                    }
                }
            }
        }
    }

    /**
     * Coil loads the stored icon id asynchronously into the view with 8-pixel rounded corners. The
     * "new" badge stays visible until the app_icon_interacted preference is true. Runs at setup
     * and again after AppIconActivity returns RESULT_OK.
     */
    private fun loadAppIcon() {
        val iconView = binding.contentSection.ivIcon
        val iconId = sharedPreferences.loadIconId()
        val imageLoader = SingletonImageLoader.get(iconView.context)
        val requestBuilder = ImageRequest.Builder(iconView.context).data(iconId).target(iconView)
        requestBuilder.transformations(RoundedCornersTransformation(8f))
        imageLoader.enqueue(requestBuilder.build())
        binding.contentSection.tvNew.visibility =
            if (sharedPreferences.getBoolean(
                    "app_icon_interacted",
                    false
                )
            ) View.GONE else View.VISIBLE

    }


    private fun setClickListeners() = with(binding) {
        item2.root.setOnClickListener {
            // The configured contact path is turned into an absolute URL before the web screen
            // opens.
            BaseWebActivity.startWebActivity(this@SettingsActivity, urlManager.toAbsoluteUrl(contextConfigData.staticConfig.paths.contact))
            MobileCore.trackAction("app.menu.click: contact", null)
        }

        item6.root.setOnClickListener {
            ConsentSettingsActivity.start(this@SettingsActivity)
            MobileCore.trackAction("app.menu.click: notifications", null)
        }

        item3.root.setOnClickListener {
            InAppFeedbackActivity.start(this@SettingsActivity)
            MobileCore.trackAction("app.menu.click: feedback", null)
        }

        item1.root.setOnClickListener {
            shopSelectionLauncher.launch(ShopSelectionArgs())
            MobileCore.trackAction("app.menu.click: switch_shop", null)
        }

        item4.root.setOnClickListener {
            // When the imprint path is null, the click opens nothing and tracks nothing.
            contextConfigData.staticConfig.paths.imprint?.let {
                BaseWebActivity.startWebActivity(this@SettingsActivity, urlManager.toAbsoluteUrl(it))
                MobileCore.trackAction("app.menu.click: imprint", null)
            }
        }

        item5.root.setOnClickListener {
            // The action is tracked before logout starts; the view model gets the hidden WebView
            // so it can run the web-side logout.
            MobileCore.trackAction("app.menu.click: logout", null)
            viewModel.logout(binding.hiddenWebLogoutWebView)
        }

        // Registered during onCreate, before STARTED. Any result other than RESULT_OK leaves the
        // shown icon unchanged.
        val appIconLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    loadAppIcon()
                }
            }

        contentSection.conParent.setOnClickListener {
            // The flag is written before AppIconActivity opens, so a reload after RESULT_OK hides
            // the "new" badge; apply writes asynchronously.
            sharedPreferences.edit().putBoolean("app_icon_interacted", true).apply()
            MobileCore.trackAction("app.menu.click: app_icon", null)
            appIconLauncher.launch(Intent(this@SettingsActivity, AppIconActivity::class.java))
        }
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding.footerSection.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.settings_title)
        // The toolbar's up arrow calls finish directly instead of going through the back
        // dispatcher, so it does not check loading.
        binding.footerSection.toolbar.setNavigationOnClickListener { finish() }
        binding.footerSection.toolbar.setupNavigationAccessibility(this)
    }

    private fun bindMenuItems() {
        // Without app-icon support, the whole app-icon row is hidden and no image is requested.
        if (systemUtil.supportsAppIcons()) {
            loadAppIcon()
        } else {
            binding.contentSection.conParent.visibility = View.GONE
        }

        binding.item2.apply {
            text.setText(getString(R.string.settings_contact))
            icon.setImageDrawable(ContextCompat.getDrawable(this@SettingsActivity, R.drawable.ic_phone_arrow_up_right))
        }

        binding.item6.apply {
            text.setText(getString(R.string.settings_notifications))
            icon.setImageDrawable(ContextCompat.getDrawable(this@SettingsActivity, R.drawable.ic_ring))
        }

        binding.item1.apply {
            text.setText(getString(R.string.location_switch_shop))
            icon.setImageDrawable(ContextCompat.getDrawable(this@SettingsActivity, R.drawable.location_switch_shop))
        }

        binding.item4.apply {
            text.setText(getString(R.string.settings_imprint))
            icon.setImageDrawable(ContextCompat.getDrawable(this@SettingsActivity, R.drawable.ic_info))
            icon.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this@SettingsActivity, R.color.primary_regular))
        }

        // The feedback row appears only when the country check and the remote flag both pass;
        // otherwise its root is hidden, although its click listener is still set.
        if (isSpecialCountry() && remoteConfig.isInAppFeedbackEnabled()) {
            binding.item3.apply {
                text.setText(getString(R.string.settings_feedback))
                icon.setImageDrawable(ContextCompat.getDrawable(this@SettingsActivity, R.drawable.bubble_comments))
            }
        } else {
            binding.item3.root.visibility = View.GONE
        }

        // The logout row appears only for a logged-in session; its chevron and badge are hidden
        // because it acts in place instead of opening a screen.
        if (sessionController.isLoggedIn()) {
            binding.item5.apply {
                text.setText(getString(R.string.settings_logout))
                icon.setImageDrawable(ContextCompat.getDrawable(this@SettingsActivity, R.drawable.ic_door_open))
                chevron.visibility = View.GONE
                badge.visibility = View.GONE
            }
        } else {
            binding.item5.root.visibility = View.GONE
        }

        // Builds the footer from the settings_token string, the fixed " v. 35.0.0" text and the
        // environment suffix, in that order.
        binding.messageText.text = "${
            getString(R.string.settings_token)
        } v. 35.0.0${environmentHelper.getEnvironmentSuffix()}"
    }


    private fun showLogoutDialog() {
        // Skips the dialog once the activity is finishing or destroyed, because showing a window
        // for a dead activity fails with a bad token.
        if (!isFinishing && !isDestroyed) {
            dialog = DialogHelper.showConfirmDialog(
                context = this,
                title = R.string.account_logout_failed_title,
                message = R.string.account_logout_failed_message,
                decline = R.string.logout_complete_action,
                dialogCallback = object : DialogHelper.DialogCallback {
                    // Confirm does nothing beyond what the helper does itself.
                    override fun onConfirm() {}
                    // Cancel retries logout with the same hidden WebView, which sends the state
                    // back through Loading.
                    override fun onCancel() {
                        viewModel.logout(binding.hiddenWebLogoutWebView)
                    }
                }
            )
            dialog?.show()
        }
    }

    private fun trackPageView() {
        // The base orientation context from the inherited adobeTracking is copied into a mutable
        // map, and four page keys are added; any same-named base entries are overwritten.
        val params = adobeTracking.buildOrientationContext(this).toMutableMap()
        params["app.pagename"] = "account: settings"
        params["app.page.subsection2"] = "account"
        params["app.page.section"] = "account"
        params["app.page.pagetype"] = "account"
        adobeTracking.trackState("app.settings", params)
    }

    /**
     * The reference is cleared only when the dialog is showing; a dialog that is already hidden
     * stays referenced.
     */
    private fun dismissDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
     */
    override fun onDestroy() {
        dismissDialog()
        super.onDestroy()
    }

}
