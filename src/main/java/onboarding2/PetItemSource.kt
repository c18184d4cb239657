package onboarding2

import apiresult.ApiCallResult
import de.belvevel.lib.api.model.dorrilio.PetItem

/**
 * Loads the pet types offered on the onboarding pet selection for one shop.
 */
interface PetItemSource {
    suspend fun fetchPetItems(version: String, siteId: Int): ApiCallResult<List<PetItem>>
}
