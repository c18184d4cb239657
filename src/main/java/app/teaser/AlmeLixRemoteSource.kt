package app.teaser

import apiresult.ApiCallResult
import apiresult.SafeCall
import de.belvevel.lib.api.model.contentful.AlmeLixModel

/**
 * Fetches the twin teaser; failures come back as ApiCallResult.Failure, not as exceptions. Without a
 * teaser API (no teaser URL configured) every fetch fails.
 */
class AlmeLixRemoteSource(private val api: TeaserApi?) {
    suspend fun fetchItems(productGroup: String, zone: String, customerGroup: String): ApiCallResult<AlmeLixModel> =
        api?.let { SafeCall.safeCall { it.getTeaser(productGroup, zone, customerGroup) } }
            ?: ApiCallResult.Failure(null)
}
