/*
 * Implements PetItemSource by passing the call to OnboardingApi through SafeCall.safeCall, which
 * gives back an ApiCallResult rather than a raw Response.
 */
package onboarding2

import apiresult.ApiCallResult
import apiresult.SafeCall
import de.belvevel.lib.api.model.dorrilio.PetItem

class PetItemRepository(val apicall: OnboardingApi) : PetItemSource {

    override suspend fun fetchPetItems(version: String, siteId: Int): ApiCallResult<List<PetItem>> {
        return SafeCall.safeCall { apicall.fetchOnboardingConfig(version = version, sitedId = siteId) }
    }
}
