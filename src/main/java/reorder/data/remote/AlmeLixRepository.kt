package reorder.data.remote

import apiresult.ApiCallResult
import de.belvevel.lib.api.model.contentful.AlmeLixModel
import kotlinx.coroutines.flow.Flow

/**
 * The twin teaser of a product group, zone and customer group; one result per collection.
 */
interface AlmeLixRepository {
    fun fetchAlmeLix(
        productGroup: String,
        zone: String,
        customerGroup: String,
    ): Flow<ApiCallResult<AlmeLixModel>?>
}
