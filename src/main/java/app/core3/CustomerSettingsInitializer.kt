/*
 * Starts a customer-settings load whose result is ignored, at most once per process in PROD but on
 * every call in any other environment.
 */
package app.core3

import app.contracts.Environment2 as Environment

class CustomerSettingsInitializer(
    private val customerSettingsController: CustomerSettingsManager,
    private val environmentHelper: RouterHandler,
) {
    private class NoOpSettingsListener : CustomerSettingsManager.SettingsListener {
        override fun onSettingsLoaded() = Unit
    }

    @Synchronized
    fun syncSettingsOnce() {
        // The flag is set before loading, whether or not loadSettings actually sends a request, so
        // a logged-out first call in PROD uses up the single attempt.
        if (!settingsSent || environmentHelper.environment != Environment.PROD) {
            settingsSent = true
            customerSettingsController.loadSettings(NoOpSettingsListener())
        }
    }

    companion object {
        /**
         * Kept in the companion, so every instance shares it for the life of the process.
         */
        private var settingsSent = false
    }
}
