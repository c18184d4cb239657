package app.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.appsflyer.share.LinkGenerator
import com.appsflyer.share.ShareInviteHelper
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The app's side of AppsFlyer: consent, the uninstall token and share links.
 */
class AppsFlyerManager(private val context: Context) {

    /**
     * Without consent the SDK is stopped and sends nothing; with it, it is started again.
     */
    fun setConsent(consented: Boolean) {
        AppsFlyerLib.getInstance().stop(!consented, context)
    }

    /** Hands the current messaging token to AppsFlyer for uninstall measurement. */
    fun refreshUninstallToken() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            AppsFlyerLib.getInstance().updateServerUninstallToken(context, token)
        }
    }

    /** Builds a short share link for url; the listener gets it, or the error. */
    fun generateDeepLink(url: String, listener: LinkGenerator.ResponseListener) {
        ShareInviteHelper.generateInviteUrl(context)
            .setBaseDeeplink(url)
            .generateLink(context, listener)
    }
}
