/*
 * Declares the Retrofit endpoints for the product catalog and product search. Every one is a
 * suspend GET that returns Response<ProductCatalogResponse> for callers to unwrap. All paths start
 * with v2/sites/{siteId}/{local}. The plain and full-text searches share the search path and
 * differ only in their query parameters, while pet search uses search/pet. The search calls send
 * the advertising id and API key as headers.
 */
package api

import de.belvevel.lib.api.model.pdp.detailv2.ProductCatalogResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductCatalogApi {
    /**
     * Both path segments are filled from the arguments, so siteId 3 and local "de-de" give
     * v2/sites/3/de-de; the search methods bind siteId from their country parameter.
     */
    @GET("v2/sites/{siteId}/{local}")
    suspend fun getProductCatalog(
        @Path("siteId") siteId: Int,
        @Path("local") local: String
    ): Response<ProductCatalogResponse>

    /**
     * The plain sorted search: the caller hands the search term in as customerToken.
     */
    @GET("v2/sites/{siteId}/{local}/search")
    suspend fun listProducts(
        @Path("siteId") country: Int,
        @Path("local") languageAndRegion: String,
        @Header("x-advertising-id") advertisingId: String,
        @Query("searchTerm") customerToken: String,
        @Query("page") pageNr: Int,
        @Query("sort") sort: String,
        @Query("sortDirection") sortDirection: String?,
        @Header("x-api-key") apiKey: String,
    ): Response<ProductCatalogResponse>

    /**
     * Full-text search; filter and category narrow the result when not empty.
     */
    @GET("v2/sites/{siteId}/{local}/search")
    suspend fun searchProducts(
        @Path("siteId") country: Int,
        @Path("local") languageAndRegion: String,
        @Header("x-advertising-id") advertisingId: String,
        @Query("searchTerm") searchTerm: String,
        @Query("filter") filter: String?,
        @Query("page") pageNr: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sort: String,
        @Query("category") category: String?,
        @Query("sortDirection") sortDirection: String?,
        @Header("x-api-key") apiKey: String,
    ): Response<ProductCatalogResponse>

    /**
     * Search within the products for one pet.
     */
    @GET("v2/sites/{siteId}/{local}/search/pet")
    suspend fun searchPetProducts(
        @Path("siteId") country: Int,
        @Path("local") languageAndRegion: String,
        @Header("x-advertising-id") advertisingId: String,
        @Query("searchTerm") searchTerm: String,
        @Query("page") pageNr: Int,
        @Query("sort") sort: String,
        @Query("sortDirection") sortDirection: String?,
        @Query("filter") filter: String?,
        @Query("pet") pet: String?,
        @Header("x-api-key") apiKey: String,
    ): Response<ProductCatalogResponse>
}
