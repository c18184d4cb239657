package pet

import apiresult.ApiCallResult
import de.belvevel.lib.api.model.personalisation.PetListResponse
import kotlinx.coroutines.flow.Flow

/**
 * The pet types offered by the pet selector in the home header, for the shop [versionCode] (the
 * site id) and its language and region [homePetName], as seen by the session [sid].
 */
interface HomeDorriLioRepository {
    suspend fun fetchPetList(versionCode: Int, homePetName: String, sid: String): Flow<ApiCallResult<PetListResponse>>
}
