/*
 * Fetches one site's product catalog for a locale, wrapped in a call result.
 */
package api

import apiresult.ApiCallResult
import de.belvevel.lib.api.model.pdp.detailv2.ProductCatalogResponse

internal interface CatalogSource {
    suspend fun fetchCatalog(siteId: Int, local: String): ApiCallResult<ProductCatalogResponse>
}
