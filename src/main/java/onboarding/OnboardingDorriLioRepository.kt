/*
 * Wraps fetchPetItems in a cold flow that emits one result, running the fetch on Dispatchers.IO
 * each time it is collected.
 */
package onboarding

import onboarding2.PetItemSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OnboardingDorriLioRepository(val onboardingDorriLioDataSource: PetItemSource) : DorriLioSource {
    override suspend fun getPets(version: String, siteId: Int) = flow {
        emit(onboardingDorriLioDataSource.fetchPetItems(version, siteId))
    }.flowOn(Dispatchers.IO)
}
