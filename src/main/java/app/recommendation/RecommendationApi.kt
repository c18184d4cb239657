/*
 * Declares Retrofit endpoints that all call one recommendations path, filled in from site id,
 * language and page type. They differ only in the query parameters they send. The two suspend
 * methods return a Response inside a coroutine, while the other two return a Call that the caller
 * must execute or enqueue. Retrofit leaves out any query parameter passed as null.
 */
package app.recommendation

import de.belvevel.lib.api.model.recommendation.RecoResponseItem
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RecommendationApi {
    /**
     * Product variant: sends product_id and user_id in the query string.
     */
    @GET("v4/sites/{site_id}/{language}/pages/{page_type}/recommendations")
    suspend fun getRecommendationsByProduct(
        @Path("site_id") siteId: Int,
        @Path("language") language: String,
        @Path("page_type") pageType: String,
        @Query("product_id") productId: String?,
        @Query("user_id") userId: String?,
    ): Response<List<RecoResponseItem>>


    /**
     * Cart variant: cart_products is a single string, so a list of products must be joined by the
     * caller.
     */
    @GET("v4/sites/{site_id}/{language}/pages/{page_type}/recommendations")
    suspend fun getRecommendationsByCart(
        @Path("site_id") siteId: Int,
        @Path("language") language: String,
        @Path("page_type") pageType: String,
        @Query("cart_products") cartProducts: String?,
        @Query("user_id") userId: String?,
    ): Response<List<RecoResponseItem>>

    @GET(
        "v4/sites/{site_id}/{language}/pages/{page_type}/recommendations"
    )
    /**
     * Page-only variant: only user_id is added to the query.
     */
    fun fetchRecommendations(
        @Path("site_id") siteId: Int,
        @Path("language") language: String,
        @Path("page_type") pageType: String,
        @Query("user_id") userId: String?
    ): Call<List<RecoResponseItem>>

    @GET(
        "v4/sites/{site_id}/{language}/pages/{page_type}/recommendations"
    )
    /**
     * Pet variant: adds pet_type and pet_id ahead of user_id.
     */
    fun fetchPetRecommendations(
        @Path("site_id") siteId: Int,
        @Path("language") language: String,
        @Path("page_type") pageType: String,
        @Query("pet_type") petType: String?,
        @Query("pet_id") petId: Long?,
        @Query("user_id") userId: String?
    ): Call<List<RecoResponseItem>>
}
