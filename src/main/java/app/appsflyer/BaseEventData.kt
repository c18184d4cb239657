package app.appsflyer

import android.content.Context
import app.contracts.DataSourceFactory
import app.contracts.VersionInfo

/**
 * The data every AppsFlyer event carries: the app's version and platform and the current shop
 * scope. Read when an event is logged, so a later shop change is reflected.
 */
class BaseEventData(
    val context: Context,
    private val versionInfo: VersionInfo,
    private val dataSourceFactory: DataSourceFactory,
) {
    fun toParams(): Map<String, Any?> = mapOf(
        "af_app_version" to versionInfo.versionName,
        "af_platform" to versionInfo.platform,
        "af_shop" to dataSourceFactory.scope.value,
    )
}
