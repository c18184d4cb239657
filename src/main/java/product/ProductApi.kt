/*
 * Declares the Retrofit endpoint that loads catalog data for several products at once, addressed
 * by site and locale path segments.
 */
package product

import de.belvevel.lib.api.model.pdp.detailv2.ProductCatalogResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductApi {

    /**
     * psIds takes one comma-joined string of IDs, and the API key goes in a request header.
     */
    @GET("v2/sites/{siteId}/{local}/products")
    suspend fun getProducts(
        @Path("siteId") siteId: Int,
        @Path("local") local: String,
        @Query("psIds") pIds: String,
        @Query("includeGoogleShoppingDiscount") includeGoogleShoppingDiscount: Boolean,
        @Header("x-api-key") apiKey: String
    ): Response<ProductCatalogResponse>
}
