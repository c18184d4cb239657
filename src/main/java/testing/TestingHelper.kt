package testing

import app.url.EnvironmentPicker

/**
 * Testing mode: the app runs against a custom backend chosen in the environment picker, so
 * screens show content that A/B variants would otherwise hide.
 */
class TestingHelper(private val environmentPicker: EnvironmentPicker) : app.di.FlagProvider {
    fun isTestingModeEnabled(): Boolean = !environmentPicker.getCustomUrl().isNullOrEmpty()

    override fun isEnabled(): Boolean = isTestingModeEnabled()
}
