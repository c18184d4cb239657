/*
 * Opens the app's store listing. It first tries a market: URI and falls back to the web listing
 * URL if no activity handles it. Both use the application id with ".debug" removed, so debug
 * builds point at the release listing.
 */
package app.deeplink

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import de.belvevel.BuildConfig

class PlayStoreLauncher(private val activity: Activity) {

    private fun buildPlayStoreUrl(): String {
        val packageName = getBasePackageName()
        return "http://play.google.com/store/apps/details?id=$packageName"
    }

    private fun getBasePackageName(): String {
        // Removes every occurrence, so "com.example.debug" becomes "com.example".
        return BuildConfig.APPLICATION_ID.replace(".debug", "")
    }

    fun openPlayStore() {
        val packageName = getBasePackageName()
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(buildPlayStoreUrl())
                )
            )
        }
    }
}
