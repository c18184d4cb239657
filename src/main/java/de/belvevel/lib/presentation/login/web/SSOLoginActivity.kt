/*
 * Hosts the web-based SSO login. onCreate builds a LoginWebPresenter using the register flag from
 * the intent, and the presenter reports back through the LoginWebListener callbacks. When
 * onLoginUrlReady is called, it passes the URL and presenter to the SSOLoginFragment in the
 * layout, which loads the URL in a WebView. The screen then ends in one of several ways: a refresh
 * token finishes it with RESULT_OK, a redirect restarts it with a new substate and forwards the
 * result, a checkout preview opens a web page, or a failure dialog closes or relaunches it.
 */
package de.belvevel.lib.presentation.login.web

import de.belvevel.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.auth.AuthenticationManager
import app.auth.LoginStatusChecker
import app.consent.ConsentManager
import app.dialogs.DialogHelper
import app.locale.CountryManager
import app.url.UrlManager
import app.web.LinkHandler
import app.web.PageRouter
import de.belvevel.lib.api.model.TokenResponse
import de.belvevel.lib.presentation.base.BaseWebActivity
import com.belvevel.base.activities.BottomNavType
import javax.inject.Inject
import login.LoginManager
import security.GarsatiaManager

class SSOLoginActivity : SSOLoginActivityBase(BottomNavType.NoBottomNavType, true), LoginWebPresenter.LoginWebListener {

    @Inject lateinit var countryManager: CountryManager
    @Inject lateinit var sessionController: LoginStatusChecker
    @Inject lateinit var processLoginUtils: LoginManager
    @Inject lateinit var authenticationManager: AuthenticationManager
    @Inject lateinit var sectionsUtil: PageRouter
    @Inject lateinit var urlManager: UrlManager
    @Inject lateinit var webUtil: LinkHandler
    @Inject lateinit var oneTrustHelper: ConsentManager
    @Inject lateinit var garsatiaHelper: GarsatiaManager

    /**
     * Created in onCreate. The fragment uses the presenter instance passed to onLoginUrlReady.
     */
    private var presenter: LoginWebPresenter? = null
    private var websiteUrl: String? = null
    // Set once a redirect has restarted the login page, so it happens only once.
    private var finishRequested = false

    private fun setupToolbar() {
        val myToolbar = findViewById<Toolbar>(R.id.toolbar_button)
        myToolbar.setTitle(R.string.new_checkout_toolbar_title)
        myToolbar.setNavigationContentDescription(2132017215)
        // The navigation icon goes through the back dispatcher, so the fragment's back callback,
        // which walks the WebView history, handles it the same way as a system back press.
        myToolbar.setNavigationOnClickListener { v: View? -> navigateBack(this, v) }
    }

    private fun navigateBack(context: SSOLoginActivity, view: View?) {
        context.onBackPressedDispatcher.onBackPressed()
    }

    private fun trackCheckoutPage() {
        val dropdownDataMapSection = adobeTracking.buildBaseContext().toMutableMap().apply{
            put("app.page.pagetype", "checkout")
            put("app.page.subsection2","login")
        }
        adobeTracking.trackState("app.checkout.login", dropdownDataMapSection)
    }

    override fun onTokenRequestFailure() {
        // onConfirm only closes the screen. onCancel closes it and then starts a new instance with
        // the same intent, so login starts again from the beginning.
        val alertDialog = DialogHelper.showConfirmDialog(
            this,
            R.string.alert_generic_error_title,
            R.string.alert_generic_error_text,
            R.string.alert_generic_button_try_again,
            object : DialogHelper.DialogCallback {
                override fun onConfirm() {
                    finish()
                }

                override fun onCancel() {
                    finish()
                    startActivity(intent)
                }
            }
        )
        // The dialog is shown only while the activity is not finishing, because its window is
        // being torn down.
        if (!isFinishing) {
            alertDialog.show()
        }
    }

    override fun onLoginUrlReady(
        presenter: LoginWebPresenter,
        websiteUrl: String
    ) {
        // The cloud id is synced for the URL only when the consent manager is disabled.
        if (!oneTrustHelper.isEnabled()) {
            webUtil.syncCloudId(websiteUrl)
        }
        this.websiteUrl = websiteUrl

        // The cast throws if the layout has no SSOLoginFragment under this id.
        val loginFragment = supportFragmentManager.findFragmentById(R.id.login_fragment) as SSOLoginFragment
        loginFragment.setupWebView(presenter, websiteUrl)
    }

    /**
     * Restarts the login page with the given signup flag and substate
     *
     * @param enableSignup  - Whether to reload login page with signup enabled
     * @param loginSubstate - The new substate of the login page
     */
    override fun onRedirectAction(
        enableSignup: Boolean,
        loginSubstate: String
    ) {
        // With the guard, a second redirect reported by the same instance does nothing, so only
        // one new instance is started.
        if (finishRequested) return
        finishRequested = true
        // The substate is passed as the url argument and stored under LOGIN_SUBSTATE_LABEL. The
        // new instance is started before this one finishes.
        // The result of the new instance goes straight to this screen's caller.
        val redirectIntent = Intent(this, SSOLoginActivity::class.java)
        redirectIntent.putExtra(LOGIN_SUBSTATE_LABEL, loginSubstate)
        redirectIntent.putExtra(LOGIN_PAGE_REGISTER_ENABLED, enableSignup)
        redirectIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(redirectIntent)
        finish()
    }

    /**
     * Callback when the login page delivers a token response
     */
    override fun tokensReceived(body: TokenResponse) {
        val refreshToken = body.refreshToken
        // A null or empty refresh token returns silently: the screen stays open and no result is
        // set.
        if (refreshToken.isNullOrEmpty()) {
            return
        }
        // Login completion is processed before the result is set and the screen closes.
        processLoginUtils.onLoginComplete()
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCheckoutPreview() {
        // The base URL and the path are joined with no separator added, so one of them has to
        // supply the slash between them.
        val checkoutPreviewUrl = (urlManager.baseUrl
                + contextConfigData.staticConfig.paths.checkoutPreview)
        BaseWebActivity.startWebActivity(this, checkoutPreviewUrl)
        finish()
    }

    companion object {
        private const val LOGIN_SUBSTATE_LABEL = "login_sub_state"
        private const val LOGIN_PAGE_REGISTER_ENABLED = "LOGIN_PAGE_REGISTRATION_ENABLED"
        private const val LOGIN_REQUEST_CODE = 1357

        /**
         * The request code is always LOGIN_REQUEST_CODE, so the caller's onActivityResult must
         * match that value.
         */
        fun start(
            context: Activity,
            registrationEnabled: Boolean,
            url: String?
        ) {
            startForResult(context, registrationEnabled, url, LOGIN_REQUEST_CODE)
        }

        // Extended command to get a login page with RegistrationPageEnabled specified
        fun startForResult(
            activity: Activity,
            registrationPageEnabled: Boolean,
            url: String?,
            requestCode: Int
        ) {
            val intent = Intent(activity, SSOLoginActivity::class.java)
            // The url argument is stored as the login substate. A null url is allowed and stores a
            // null extra.
            intent.putExtra(LOGIN_SUBSTATE_LABEL, url)
            intent.putExtra(LOGIN_PAGE_REGISTER_ENABLED, registrationPageEnabled)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceData: Bundle?) {
        super.onCreate(savedInstanceData)
        setContentView(R.layout.activity_sso_login)
        localeManager.applyDefaultLocale()

        // Falls back to false when the extra is missing or the intent is null, so the presenter
        // starts without the register page.
        val showRegisterPage = intent?.getBooleanExtra(LOGIN_PAGE_REGISTER_ENABLED, false) ?: false
        presenter = LoginWebPresenter(
            this,
            contextConfigData,
            sessionController,
            showRegisterPage,
            authenticationManager,
            sectionsUtil,
            garsatiaHelper
        )

        setupToolbar()
        trackCheckoutPage()
    }

    /**
     * Connectivity changes are ignored on this screen.
     */
    override fun onNetworkConnected() {}
    override fun onNetworkDisconnected() {}
}
