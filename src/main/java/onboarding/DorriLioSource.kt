package onboarding

import apiresult.ApiCallResult
import de.belvevel.lib.api.model.dorrilio.PetItem
import kotlinx.coroutines.flow.Flow

/**
 * The pet types of the onboarding pet selection, as a flow that emits one result.
 */
interface DorriLioSource {
    suspend fun getPets(version: String, siteId: Int): Flow<ApiCallResult<List<PetItem>>>
}
