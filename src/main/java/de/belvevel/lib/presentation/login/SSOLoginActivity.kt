/*
 * Runs a single sign-on login inside a web view fragment, driven by a LoginPresenter that reports
 * back through the Listener callbacks. onCreate sets up tracking, builds the presenter with the
 * registration flag from the intent, configures the toolbar and records a checkout login page
 * view. The presenter then calls back to load the login page into the fragment and to relaunch
 * this screen with a chosen sub-state. It also calls back on a received token, which completes the
 * login, binds the session and returns RESULT_OK, and to open the checkout preview or show a
 * server error. The presenter has to exist before any callback fires, which is why it is created
 * in onCreate.
 */
package de.belvevel.lib.presentation.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import auth.SessionBinder
import de.belvevel.R
import de.belvevel.lib.api.model.TokenResponse
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.ui.ScreenStyle
import dialog.ErrorDialog
import javax.inject.Inject
import app.network.NetworkUtils as ConnectivityUtils
import app.auth.LoginStatusChecker as SessionController
import tracking.AnalyticsTracker
import tracking.TrackingHelper
import app.url.AppUrlBuilder
import web.WebUrlHelper

class SSOLoginActivity : BaseLoginActivity(ScreenStyle.Standard, true), LoginPresenter.Listener {

    companion object {

        fun start(context: Activity, enableRegistration: Boolean, loginSubstate: String?) {
            // Delegates with the fixed request code 1357, so the caller sees that code in its
            // result.
            startForResult(context, enableRegistration, loginSubstate, 1357)
        }

        fun startForResult(activity: Activity, enableRegistration: Boolean, loginSubstate: String?, requestCode: Int) {
            val starter = Intent(activity, SSOLoginActivity::class.java)
            starter.putExtra("login_sub_state", loginSubstate)
            starter.putExtra("LOGIN_PAGE_REGISTRATION_ENABLED", enableRegistration)
            activity.startActivityForResult(starter, requestCode)
        }
    }

    @Inject
    lateinit var sessionController: SessionController

    @Inject
    lateinit var processLoginUtils: ProcessLoginUtils

    /**
     * Set in onSubStateSelected so that a sub-state selection relaunches the screen at most once
     * for this instance.
     */
    private var loginHandled: Boolean = false
    private lateinit var presenter: LoginPresenter
    private var websiteUrl: String? = null

    override fun setupHeader() {
    }

    override fun setupNavigation() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_ssologin)

        TrackingHelper.setup(this, appConfig().siteConfig(), shopContext())

        // A missing extra or a null intent both fall back to false, which leaves registration
        // disabled.
        val enableRegistration = intent?.getBooleanExtra("LOGIN_PAGE_REGISTRATION_ENABLED", false) ?: false
        presenter = LoginPresenter(this, appConfig(), sessionController, shopContext(), enableRegistration)

        setupToolbar()

        trackCheckoutLogin()
    }

    private fun bindSession() {
        SessionBinder.bind(shopContext(), this)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(R.string.login_page_title)
            setNavigationContentDescription(R.string.accessibility_npdp_tool_bar_back_button)
            // Routes the toolbar's back arrow through the back dispatcher, so it gets the same
            // handling as the system back action.
            setNavigationOnClickListener(this@SSOLoginActivity::onNavigationClick)
        }
    }

    private fun onNavigationClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun trackCheckoutLogin() {
        val data = AnalyticsTracker.defaultData().toMutableMap().apply {
            put("app.page.pagetype", "checkout")
            put("app.page.subsection2", "login")
        }
        AnalyticsTracker.trackPage("app.checkout.login", data)
    }

    override fun showServerError() {
        ErrorDialog.create(
                this,
                R.string.dialog_server_error_headline,
                R.string.search_server_error_view_text,
                R.string.button_retry,
                object : ErrorDialog.Listener {
                    override fun onCancel() {
                        finish()
                    }

                    override fun onRetry() {
                        // Restarting with the same intent keeps the sub-state and registration
                        // extras for the new attempt.
                        finish()
                        startActivity(intent)
                    }
                }
        ).apply {
            // The dialog is shown only while this activity is not already finishing.
            if (!isFinishing) show()
        }
    }

    override fun onPresenterReady(presenter: LoginPresenter, websiteUrl: String) {
        // The URL is prepared together with the shop's domain before the web view receives it.
        WebUrlHelper.prepare(websiteUrl, shopContext().settings().domain())

        // When there is no connection, the URL is handed to WebUrlHelper.open, and the web view is
        // still set up below.
        if (!ConnectivityUtils.isConnected(this)) {
            WebUrlHelper.open(websiteUrl)
        }
        this.websiteUrl = websiteUrl
        (supportFragmentManager.findFragmentById(R.id.fragment) as SSOLoginFragment).setupWebView(presenter, websiteUrl)
    }

    override fun onSubStateSelected(enableSignup: Boolean, loginSubstate: String) {
        // Relaunch only once, then close this instance
        if (!loginHandled) {
            // Starts a new instance that carries the selected sub-state and signup flag.
            start(this, enableSignup, loginSubstate)
            loginHandled = true
            finish()
        }
    }

    override fun onTokenReceived(body: TokenResponse) {
        // A token response whose refresh token is null or empty is ignored, and the screen stays
        // open.
        if (!body.refreshToken.isNullOrEmpty()) {
            processLoginUtils.onLoginCompleted()
            bindSession()
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun openCheckoutPreview() {
        // The two parts are joined with no separator, so base "A" and path "/b" give "A/b"; the
        // slash has to come from one of them.
        BaseWebActivity.open(this, String.format("%s%s", AppUrlBuilder.baseUrl(), appConfig().siteConfig().getWebsite().paths.checkoutPreview))
        finish()
    }
}
