package app.web

import de.belvevel.BuildConfig

/**
 * Hands the build's application id to the classes that name the app's FileProvider authority.
 */
class BuildConfigProvider {
    fun getApplicationId(): String = BuildConfig.APPLICATION_ID
}
