/*
 * Gives code that Hilt does not inject a way to reach objects in the application component. The
 * constructor resolves the entry point once from the application context, and each getter forwards
 * to one entry-point method. The getter names and the entry-point method names do not match each
 * other, so pair them by return type.
 */
package app.di

import android.content.Context
import app.braze.BrazeManager
import app.core.ConsentPrefs
import app.core.NotificationHelper
import app.core3.RouterHandler
import app.melvarel.MelvarelStarter
import app.url.EnvironmentPicker

class AppDependencies(context: Context) {

    /**
     * EntryPoints.get casts the application component to this interface, and each method returns
     * one binding from it.
     */
    interface AppDependenciesEntryPoint {
        fun getLocalizationComponent(): BrazeManager
        fun getAnalyticsComponent(): EnvironmentPicker
        fun getConfigComponent(): ConfigRefreshObserver
        fun getCountryComponent(): ConsentPrefs
        fun getUserComponent(): RouterHandler
        fun getSessionComponent(): NotificationHelper
        fun getNetworkComponent(): MelvarelStarter
    }

    /**
     * The constructor context is used only here and is not kept as a field; taking
     * applicationContext means any Context can be passed.
     */
    private val appComponent: AppDependenciesEntryPoint = dagger.hilt.EntryPoints.get(
            context.applicationContext,
            AppDependenciesEntryPoint::class.java
    )

    /**
     * Each call asks the component again, so whether callers share an instance depends on how the
     * type is bound.
     */
    fun getConfig(): ConfigRefreshObserver {
        return appComponent.getConfigComponent()
    }

    fun getAnalytics(): BrazeManager {
        return appComponent.getLocalizationComponent()
    }

    fun getUserData(): ConsentPrefs {
        return appComponent.getCountryComponent()
    }

    fun getPrivacy(): EnvironmentPicker {
        return appComponent.getAnalyticsComponent()
    }

    fun getMediaTracker(): RouterHandler {
        return appComponent.getUserComponent()
    }

    fun getSettings(): NotificationHelper {
        return appComponent.getSessionComponent()
    }

    fun getCookies(): MelvarelStarter {
        return appComponent.getNetworkComponent()
    }
}
