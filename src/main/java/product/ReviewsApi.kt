/*
 * Declares the Retrofit endpoint that returns one page of feedback for a single product, sized by
 * the page and limit query values.
 */
package product

import de.belvevel.lib.api.model.pdp.ReviewsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ReviewsApi {

    @GET("v1/sites/{siteId}/{locale}/products/{prod_id}/feedback")
    suspend fun getReviews(
        @Path("siteId") siteId: Int,
        @Path("locale") locale: String,
        @Path("prod_id") productId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<ReviewsResponse>
}
