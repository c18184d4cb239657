package product

import apiresult.ApiCallResult
import de.belvevel.lib.api.model.pdp.detailv2.ProductCatalogResponse
import kotlinx.coroutines.flow.Flow

/**
 * Loads products by their shop identifiers; each collection of the flow makes one request.
 */
interface ProductRepository {
    suspend fun fetchProducts(
        productIds: List<Number>,
        includeGoogleShoppingDiscount: Boolean = false
    ): Flow<ApiCallResult<ProductCatalogResponse>>
}
