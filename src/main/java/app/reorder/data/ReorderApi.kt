package app.reorder.data

import apiresult.ApiCallResult
import apiresult.SafeCall
import de.belvevel.lib.api.model.pdp.detailv2.ProductCatalogResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The products the customer can buy again, on the reorder base URL of the static config.
 */
interface ReorderApi {
    @GET("v2/sites/{siteId}/{local}")
    suspend fun getReorderProductCatalog(
        @Path("siteId") siteId: Int,
        @Path("local") local: String
    ): Response<ProductCatalogResponse>

    /**
     * The request fires on each collection and emits one ApiCallResult from SafeCall.
     */
    fun getReorderProducts(siteId: Int, local: String): Flow<ApiCallResult<ProductCatalogResponse>> =
        flow { emit(SafeCall.safeCall { getReorderProductCatalog(siteId, local) }) }
}
