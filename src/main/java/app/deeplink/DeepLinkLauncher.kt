/*
 * Launches a link from an activity. A URI whose host is the tenant's onelink.me domain is opened
 * as a plain view intent flagged force_perform. Any other URI, including null, goes to
 * DeepLinkingActivity as intent data. Both intents carry the no_tracking flag, which is true by
 * default.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import de.belvevel.lib.ui.DeepLinkingActivity
import app.util2.AdvertisingIdProvider

class DeepLinkLauncher(
    private val activity: Activity,
    private val systemUtil: AdvertisingIdProvider
) {

    private fun createDeepLinkIntent(uri: Uri?): Intent {
        return Intent(activity, DeepLinkingActivity::class.java).apply {
            data = uri
        }
    }

    private fun createViewIntent(uri: Uri?): Intent {
        return Intent(Intent.ACTION_VIEW, uri).apply {
            putExtra(FORCE_PERFORM, true)
        }
    }

    private fun isOneLinkUri(uri: Uri?): Boolean {
        // A null URI gives a null host, which never matches the domain.
        return uri?.host == "${systemUtil.tenant}.onelink.me"
    }

    fun launch(url: String?, noTracking: Boolean = true) {
        val uri = url?.let { Uri.parse(it) }
        val intent = if (isOneLinkUri(uri)) {
            createViewIntent(uri)
        } else {
            createDeepLinkIntent(uri)
        }
        intent.putExtra(NO_TRACKING, noTracking)
        activity.startActivity(intent)
    }

    companion object {
        private const val FORCE_PERFORM = "force_perform"
        private const val NO_TRACKING = "no_tracking"
    }
}
