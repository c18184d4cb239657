/*
 * Builds a ContextConfigApi proxy with the converter from JsonConfig and forwards both suspending
 * fetches unchanged.
 */
package app.api3

import app.util.JsonConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.create

class ContextConfigClient(
    baseUrl: String,
    client: OkHttpClient
) {

    private val api = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JsonConfig.getConverterFactory())
        .build()
        .create<ContextConfigApi>()

    /**
     * Takes a non-null locale, so Retrofit never receives a null path value from this client.
     */
    suspend fun fetchDynamicConfig(siteId: Int, locale: String) = api.fetchDynamicConfig(siteId, locale)

    suspend fun fetchStaticConfig(siteId: Int, locale: String) = api.fetchStaticConfig(siteId, locale)
}
