/*
 * Builds Intents for dialing, viewing, mailing, sharing and notification settings, and launches
 * URLs or feedback mail from an Activity. openInExternalApp uses findExternalActivity to pick a
 * system-installed handler for a VIEW intent, then pins the intent to that component so the link
 * opens outside this app. When no handler qualifies, nothing is started. sendFeedbackEmail acts
 * only when the injected provider's primaryBrandEnabled flag is set and an activity is given.
 */
package app.core

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.util2.AdvertisingIdProvider

/**
 * Helper to create Intents
 */
class IntentHelper(
    private val context: Context,
    private val systemUtil: AdvertisingIdProvider
) {
    fun buildDialIntent(uri: Uri): Intent =
        Intent(Intent.ACTION_DIAL, uri)

    fun buildViewIntent(uri: Uri): Intent =
        Intent(Intent.ACTION_VIEW, uri)

    fun buildMailtoIntent(url: String): Intent =
        Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(url)
        }

    fun buildShareTextIntent(messageId: Int, url: String): Intent =
        Intent().apply {
            action = Intent.ACTION_SEND
            // getString formats the resource with url as its argument, so the string resource
            // needs a matching placeholder.
            putExtra(Intent.EXTRA_TEXT, context.getString(messageId, url))
            type = "text/plain"
        }

    /**
     * Creates app notification settings intent, where users can toggle on/off marketing and parcel
     * notification channels.
     */
    fun buildNotificationSettingsIntent(): Intent =
        Intent().apply {
            when {
                // From API 26 the intent opens the app's notification settings directly; older
                // versions get the general app details page, addressed by a package: URI.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                }
                else -> {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data = Uri.parse("package:" + context.packageName)
                }
            }
        }

    /**
     * Find other app that can handle [Intent.ACTION_VIEW], exclude the shop's own apps from app list
     */
    fun findExternalActivity(webIntent: Intent, activity: Activity): ActivityInfo? {
        val pm = activity.packageManager

        // the first entry shall be always ResolveInfo from system. For example in the list Chrome can be answered as first
        val activities =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.queryIntentActivities(
                    webIntent,
                    PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_SYSTEM_ONLY.toLong())
                )
            } else {
                @Suppress("DEPRECATION")
                pm.queryIntentActivities(webIntent, PackageManager.MATCH_SYSTEM_ONLY);
            }

        for (item in activities) {
            val name = item.activityInfo.packageName
            // The first handler whose package name lacks the fixed substring wins; if every
            // handler contains it, the method returns null.
            if (!name.contains("belvevel")) {
                return item.activityInfo
            }
        }

        return null
    }

    fun openInExternalApp(
        activityCtx: Activity,
        url: String,
        showToast: () -> Unit = {}
    ) {
        with(Intent(Intent.ACTION_VIEW, Uri.parse(url))) {
            val info = findExternalActivity(this, activityCtx)
            if (info != null) {
                val pkg = info.applicationInfo.packageName
                // Setting the component makes the intent explicit, so no chooser is shown.
                component = ComponentName(pkg, info.name)
                activityCtx.startActivity(this)
                // Runs only after a handler was found and started; the default does nothing.
                showToast()
            }
        }
    }

    fun sendFeedbackEmail(activity: Activity?, subjectId: Int, messageId: Int) {
        // Only sending emails from a feedback form is allowed for the main app
        if (systemUtil.primaryBrandEnabled) {
            if (activity != null) {
                // Uri.encode escapes spaces, ampersands and similar characters, so the subject and
                // body stay inside their query parameters.
                val subject = Uri.encode(activity.getString(subjectId))
                val body = Uri.encode(activity.getString(messageId))
                val mailTo = "mailto:android-feedback@petshop.example?subject=$subject&body=$body"
                val selectorIntent = Intent(Intent.ACTION_SENDTO)
                selectorIntent.data = Uri.parse(mailTo)
                // resolveActivity returns null when no app handles SENDTO, and then nothing is
                // started rather than throwing ActivityNotFoundException.
                selectorIntent.resolveActivity(activity.packageManager)?.also {
                    activity.startActivity(selectorIntent)
                }
            }
        }
    }
}
