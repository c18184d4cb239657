/*
 * Builds the onboarding API with Retrofit on the router handler's base URL, using the plain client
 * and the shared JsonConfig converter. The base URL is read once, when the API is built.
 */
package api.providers

import app.auth.SessionClientProvider
import app.core3.RouterHandler
import onboarding2.OnboardingApi
import app.util.JsonConfig
import retrofit2.Retrofit

object EnvironmentApiProvider {

    fun createEnvironmentApi(
        httpClientHelper: SessionClientProvider,
        environmentHelper: RouterHandler
    ): OnboardingApi {
        return Retrofit.Builder()
            .baseUrl(environmentHelper.getBaseUrl())
            .client(httpClientHelper.plainClient)
            .addConverterFactory(JsonConfig.getConverterFactory())
            .build()
            .create(OnboardingApi::class.java)
    }
}
