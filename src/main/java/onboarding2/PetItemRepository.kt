package onboarding2

import Qf.E_2
import apiresult.SafeCall
import de.belvevel.lib.api.model.dorrilio.PetItem

class PetItemRepository(val apicall: OnboardingApi) : PetItemSource {

    override suspend fun fetchPetItems(version: String, siteId: Int): E_2<List<PetItem>> {
        // Arguments pass through unchanged; the named argument must keep the API's sitedId
        // spelling.
        return SafeCall.safeCall { apicall.fetchOnboardingConfig(version = version, sitedId = siteId) }
    }
}
