package login

import android.app.Activity
import app.locale.CountryManager
import app.remoteconfig2.FeatureConfig
import de.belvevel.lib.presentation.login.nativelogin.NativeLoginActivity
import de.belvevel.lib.presentation.login.web.SSOLoginActivity
import javax.inject.Inject

/**
 * Opens the login screen that the current shop uses: the native login where the remote config
 * lists the shop's site id as a native login site, else the web (SSO) login. page is the login
 * sub-state the web login reports (e.g. "my_account", "saved_products"); the result comes back to
 * the caller's onActivityResult under requestCode.
 */
class LoginNavigator @Inject constructor(
    private val featureConfig: FeatureConfig,
    private val countryManager: CountryManager,
) {

    fun openLogin(
        activity: Activity,
        page: String,
        requestCode: Int = LOGIN_REQUEST_CODE,
        afterLoginMessage: Boolean = false,
    ) {
        if (featureConfig.isNativeLoginSite(countryManager.getCurrentCountry().siteId)) {
            // afterLoginMessage: the caller (onboarding) shows its own follow-up after the login.
            NativeLoginActivity.start(activity, requestCode, afterLoginMessage)
        } else {
            // The web login page offers its own sign-up link.
            SSOLoginActivity.startForResult(activity, true, page, requestCode)
        }
    }

    companion object {
        const val LOGIN_REQUEST_CODE = 1357
    }
}
