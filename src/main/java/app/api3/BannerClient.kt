/*
 * Builds a BannerApi proxy and sends a single fetch to either the app endpoint or the desktop
 * endpoint.
 */
package app.api3

import retrofit2.converter.jackson.JacksonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.create

class BannerClient(
    baseUrl: String,
    client: OkHttpClient,
) {

    private val _api: BannerApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JacksonConverterFactory.create())
        .build()
        .create<BannerApi>()

    /**
     * When isApp is true, productGroup is ignored and the app path is used; otherwise all three
     * path parts are filled in. In both cases the segment's value becomes the customer-group
     * query.
     */
    fun fetchBanner(
        domain: String,
        zone: String,
        productGroup: String,
        customerGroup: CustomerSegment,
        isApp: Boolean,
    ) = if (isApp) _api.fetchAppBanner(domain, zone, customerGroup.value) else _api.fetchBanner(
        domain,
        zone,
        productGroup,
        customerGroup.value
    )
}
