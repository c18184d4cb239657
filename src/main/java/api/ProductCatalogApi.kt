package api

import de.belvevel.lib.api.model.pdp.detailv2.ProductCatalogResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

internal interface ProductCatalogApi {
    /**
     * Example: siteId 1 and local "de" request v2/sites/1/de, relative to the base URL.
     */
    @GET("v2/sites/{siteId}/{local}")
    suspend fun getProductCatalog(
        @Path("siteId") siteId: Int,
        @Path("local") local: String
    ): Response<ProductCatalogResponse>
}
