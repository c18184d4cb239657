/*
 * Fetches a site and locale's product catalog through ProductCatalogApi, passing the Retrofit call
 * to SafeCall.safeCall, which returns an ApiCallResult.
 */
package api

import de.belvevel.lib.api.model.pdp.detailv2.ProductCatalogResponse
import apiresult.ApiCallResult
import apiresult.SafeCall
import retrofit2.Response

internal class CatalogRepository(
    val apicall: ProductCatalogApi,
) : CatalogSource {
    override suspend fun fetchCatalog(siteId: Int, local: String): ApiCallResult<ProductCatalogResponse> =
        SafeCall.safeCall {
            apicall.getProductCatalog(siteId, local)
        }
}
