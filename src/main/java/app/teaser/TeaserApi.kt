package app.teaser

import de.belvevel.lib.api.model.contentful.AlmeLixModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The twin teaser (left and right slide) for a product group, a zone (platform) and a customer
 * group. The base URL already names the site's language and region.
 */
interface TeaserApi {
    @GET("teasers")
    suspend fun getTeaser(
        @Query("productGroup") productGroup: String,
        @Query("zone") zone: String,
        @Query("customerGroup") customerGroup: String,
    ): Response<AlmeLixModel>
}
