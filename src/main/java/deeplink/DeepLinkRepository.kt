package deeplink

import apiresult.ApiCallResult
import kotlinx.coroutines.flow.Flow

/**
 * Registers an opened deep link with the backend for the given session id.
 */
interface DeepLinkRepository {
    suspend fun fetchDeepLink(sid: String?, url: String?): Flow<ApiCallResult<Unit>>
}
