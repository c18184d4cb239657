package onboarding2

import Qf.E_2
import Wf.f_2
import Wf.s_2
import de.belvevel.lib.api.model.dorrilio.PetItem

interface OnboardingApi {

    /**
     * The Kotlin parameter is sitedId while the path key is siteId.
     */
    @f_2("onboarding/{version}/sites/{siteId}/config")
    suspend fun fetchOnboardingConfig(
        @s_2("version") version: String,
        @s_2("siteId") sitedId: Int
    ): E_2<List<PetItem>>
}
