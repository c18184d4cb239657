/*
 * Builds the reorder API with Retrofit, the always-renewing session client and the shared
 * JsonConfig converter.
 */
package api.providers

import app.reorder.data.ReorderApi
import app.auth.SessionClientProvider
import app.contextapi.ConfigStore
import app.util.JsonConfig
import retrofit2.Retrofit

object ReorderApiProvider {

    fun createReorderApi(
        httpClientHelper: SessionClientProvider,
        contextConfigData: ConfigStore
    ): ReorderApi {
        return Retrofit.Builder()
            .baseUrl(contextConfigData.staticConfig.apiUrls.reorder?.baseUrl?: "https://url")
            .client(httpClientHelper.getSessionRenewalClientCallAlways())
            .addConverterFactory(JsonConfig.getConverterFactory())
            .build()
            .create(ReorderApi::class.java)
    }
}
