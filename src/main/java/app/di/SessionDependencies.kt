/*
 * Gives code that Hilt does not inject access to session-related objects through an entry point.
 * The entry point is resolved once in the constructor. Most getters forward straight to it, so
 * each call asks the component again. getCookieUtils is the exception: it caches the first result
 * in a lazy property, so every later call on the same SessionDependencies returns that same
 * instance whatever its binding scope.
 */
package app.di

import android.content.Context
import app.appsflyer.AppsFlyerManager
import app.auth.LogoutHelper
import app.contextapi.ContextConfigLoader
import app.contracts.Startable
import security.GarsatiaManager
import security.WafTokenManager
import app.url.UrlManager
import app.util2.AdvertisingIdProvider

class SessionDependencies(context: Context) {

    interface SessionDependenciesEntryPoint {
        fun getAppCookieUtils(): Startable
        fun getAppsFlyerManager(): AppsFlyerManager
        fun getContextConfigLoader(): ContextConfigLoader
        fun getLogoutHelper(): LogoutHelper
        fun getGarsatiaManager(): GarsatiaManager
        fun getAdvertisingIdProvider(): AdvertisingIdProvider
        fun getUrlManager(): UrlManager
        fun getWafTokenManager(): WafTokenManager
    }

    /**
     * fromApplication looks up the application component from the application context, so an
     * activity or service context can be passed safely.
     */
    private val appComponent: SessionDependenciesEntryPoint = dagger.hilt.android.EntryPointAccessors.fromApplication(context.applicationContext, SessionDependenciesEntryPoint::class.java)

    /**
     * Reads through cookiesLazy, so the entry point is called at most once per SessionDependencies
     * instance.
     */
    fun getCookieUtils(): Startable {
        return cookiesLazy.value
    }

    fun getAnalyticsConfig(): AppsFlyerManager {
        return appComponent.getAppsFlyerManager()
    }

    fun getCountryData(): ContextConfigLoader {
        return appComponent.getContextConfigLoader()
    }

    fun getLogging(): LogoutHelper {
        return appComponent.getLogoutHelper()
    }

    fun getSession(): GarsatiaManager {
        return appComponent.getGarsatiaManager()
    }

    fun getEnvironmentConfig(): AdvertisingIdProvider {
        return appComponent.getAdvertisingIdProvider()
    }

    fun getCurrentCountry(): UrlManager {
        return appComponent.getUrlManager()
    }

    fun getWafTokens(): WafTokenManager {
        return appComponent.getWafTokenManager()
    }

    /**
     * appComponent is declared above this property, so it is set before this closure can run.
     * Kotlin's default lazy is synchronized, so concurrent first calls still resolve only once.
     */
    private val cookiesLazy = lazy {  appComponent.getAppCookieUtils() }

}
