package app.url

import android.content.Context

/**
 * Debug tool to configure the environment the compiled apk is going to connect to.
 */
class EnvironmentPicker(private val context: Context, private val urlManager: UrlManager) {
    init {
        // The picked URL overrides the configured base URL of every URL the UrlManager builds.
        urlManager.customBaseUrl = getCustomUrl()
    }

    /**
     * @return custom URL or empty selected by environment picker.
     */
    fun getCustomUrl(): String? {
        val preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE)
        // An unset picker gives an empty string, not null, so callers should treat empty as "no
        // override".
        return if (preferences != null) preferences.getString("custom_url", "") else ""
    }

    companion object {
        private const val TAG = "EnvironmentPicker"
    }

}
