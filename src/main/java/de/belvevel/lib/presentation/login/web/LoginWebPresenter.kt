package de.belvevel.lib.presentation.login.web

import android.net.Uri
import app.auth.AuthenticationManager
import app.auth.LoginStatusChecker
import app.contextapi.ConfigStore
import app.url2.getCode
import app.url2.matchesState
import app.web.PageRouter
import de.belvevel.lib.api.model.TokenResponse
import java.util.UUID
import security.GarsatiaManager

class LoginWebPresenter(
    private val listener: LoginWebListener,
    contextConfigData: ConfigStore,
    private val sessionController: LoginStatusChecker,
    checkoutLayout: Boolean,
    private val authenticationManager: AuthenticationManager,
    private val sectionsUtil: PageRouter,
    private val garsatiaHelper: GarsatiaManager
) {

    private val state: String = UUID.randomUUID().toString()
    private val checkoutLayoutParam: String = "layout=checkout"

    private var lastHandledUrl: String? = null

    init {
        val urls = contextConfigData.staticConfig.apiUrls

        var loginUrl: String =
            urls.keycloak.loginWebsite.loginUrl +
                    "&state=" + state

        if (checkoutLayout) {
            // if the caller has requested to use a specific layout, append it to the URL
            loginUrl = "$loginUrl&$checkoutLayoutParam"
        }

        listener.onLoginUrlReady(this, loginUrl)
    }

    fun handleUrl(url: Uri): Boolean {

        val authCode = getCode(url)

        if (authCode != null && authCode != lastHandledUrl && matchesState(url, state)) {
            // Auth code received on the keycloak callback
            garsatiaHelper.trackFingerprint()
            lastHandledUrl = authCode
            authenticationManager.exchangeAuthCode(authCode, listener::tokensReceived, listener::onTokenRequestFailure)
            return true
        } else {
            val stringUrl = url.toString()
            if (sectionsUtil.isLoginPath(stringUrl) && !sessionController.isLoggedIn()) {
                val createAccountButtonClicked = sectionsUtil.isLoginWithSignupPath(stringUrl)
                // Check if the forgotPassword button or sign up link was clicked on the native login screen.
                // If so we can launch the corresponding flows
                val redirectTo = if (sectionsUtil.isPaymentUrl(stringUrl)) "checkout" else "forgotpassword"
                listener.onRedirectAction(
                    createAccountButtonClicked,
                    redirectTo
                )
                return true
            }
            if (sectionsUtil.getPageType(stringUrl) == PageRouter.PageType.CHECKOUT_PREVIEW) {
                // If it's the checkout preview page
                listener.onCheckoutPreview()
            }
            return false
        }
    }

    interface LoginWebListener {
        fun tokensReceived(tokens: TokenResponse)

        fun onTokenRequestFailure()

        fun onLoginUrlReady(presenter: LoginWebPresenter, url: String)

        fun onCheckoutPreview()

        /**
         * Triggered if a login URL is loaded that the login flow has a redirect for.
         *
         * @param defaultIsSignUp Whether the URL asks for the sign up flow.
         * @param redirectTo The target of the redirect. Possible values: checkout, forgotpassword.
         */
        fun onRedirectAction(defaultIsSignUp: Boolean, redirectTo: String)
    }
}
