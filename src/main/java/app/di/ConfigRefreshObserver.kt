/*
 * A lifecycle observer that re-registers the token listener on every start. Only on a start that
 * follows a stop does it push the current version code, entry, build id and platform to the config
 * updater and then stop appCookieUtils on an IO coroutine. pendingStart links each ON_STOP to the
 * next ON_START, so the first start after registration does no refresh.
 */
package app.di

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.contextapi.ContextConfigUpdater
import app.contracts.KeyedEntry
import app.contracts.Startable
import app.contracts.VersionInfo
import security.WafTokenManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfigRefreshObserver(
    private val contextConfigUpdater: ContextConfigUpdater,
    private val wafTokens: WafTokenManager,
    private val currentEnvironment: KeyedEntry,
    private val currentCountryData: VersionInfo,
    private val appCookieUtils: Startable
) : LifecycleEventObserver {

    /**
     * Trace: START (flag false, no refresh), then STOP (flag true), then START (refresh, flag
     * false again).
     */
    private var pendingStart = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // This runs on every start, including the first one, before the refresh check.
                wafTokens.registerTokenListener()
                // Only refresh when coming back after a stop
                if (pendingStart) {
                    contextConfigUpdater.update(
                        currentCountryData.getVersionCode(),
                        currentEnvironment.getEntry(),
                        currentCountryData.getBuildId(),
                        currentCountryData.getPlatform()
                    )
                    // A new scope on the IO dispatcher runs stop() off the calling thread. It is
                    // tied to no lifecycle, so nothing cancels it.
                    CoroutineScope(Dispatchers.IO).launch {
                        appCookieUtils.stop()
                    }
                }
                // Cleared after every start, so a later start with no stop before it does not
                // refresh.
                pendingStart = false
            }

            // All other events fall through to the no-op branch.
            Lifecycle.Event.ON_STOP -> {
                pendingStart = true
            }
            else -> { /* no op */ }
        }
    }
}
