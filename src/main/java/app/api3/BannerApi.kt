/*
 * Retrofit calls for banner content. The desktop form is keyed by domain, zone and product group,
 * and the app form by domain and zone only.
 */
package app.api3

import de.belvevel.lib.api.model.contentful.ContentfulBannerResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BannerApi {
    @GET("v2/{domain}/{zone}/{productGroup}/desktop")
    fun fetchBanner(
        @Path("domain") domain: String,
        @Path("zone") zone: String,
        @Path("productGroup") productGroup: String,
        @Query("customer-group") customerGroup: String
    ): Call<ContentfulBannerResponse>

    /**
     * Has no product group segment; its path ends in the literal app, with customer-group as a
     * query parameter.
     */
    @GET("v2/{domain}/{zone}/app")
    fun fetchAppBanner(
        @Path("domain") domain: String,
        @Path("zone") zone: String,
        @Query("customer-group") customerGroup: String
    ): Call<ContentfulBannerResponse>
}
