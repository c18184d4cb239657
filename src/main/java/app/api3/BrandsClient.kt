/*
 * Wraps BrandsApi so callers pass only a product group, while the zone stays fixed per client.
 */
package app.api3

import retrofit2.converter.jackson.JacksonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.create

class BrandsClient(
    baseUrl: String,
    client: OkHttpClient
) {
    /**
     * Used on every request, so productGroup dogs yields the path dogs/M3.
     */
    private val _zone: String = "M3"
    private val _api: BrandsApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JacksonConverterFactory.create())
        .build()
        .create<BrandsApi>()

    fun fetchBrands(productGroup: String) = _api.fetchBrands(productGroup, _zone)
}
