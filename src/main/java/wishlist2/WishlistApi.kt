package wishlist2

import de.belvevel.lib.api.model.pdp.detailv2.ProductCatalogResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface WishlistApi {
    /**
     * The products the customer saved, one page (1-based) at a time.
     */
    @GET("v1/sites/{siteId}/wishlist/products")
    suspend fun fetchSavedProducts(
        @Path("siteId") siteId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Response<ProductCatalogResponse>
}
