/*
 * Wraps the deep link PATCH in a cold flow that emits exactly one SafeCall result each time it is
 * collected.
 */
package deeplink

import apiresult.ApiCallResult
import apiresult.SafeCall
import app.locale.CountryManager
import de.belvevel.lib.api.model.DeepLinkUrlBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeepLinkRepositoryImpl(
    private val api: DeepLinkApi,
    private val countryManager: CountryManager
) : DeepLinkRepository {

    override suspend fun fetchDeepLink(sid: String?, url: String?): Flow<ApiCallResult<Unit>> = flow {
        emit(
            SafeCall.safeCall {
                api.fetchDeepLink(
                    siteId = countryManager.getCurrentCountry().siteId,
                    url = DeepLinkUrlBody(url),
                    sid = sid
                )
            }
        )
    }
}
