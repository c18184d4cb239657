/*
 * Declares a Retrofit endpoint that fetches a site's onboarding config for a given version as a
 * list of PetItem.
 */
package onboarding2

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import de.belvevel.lib.api.model.dorrilio.PetItem

interface OnboardingApi {

    @GET("onboarding/{version}/sites/{siteId}/config")
    suspend fun fetchOnboardingConfig(
        @Path("version") version: String,
        @Path("siteId") sitedId: Int
    ): Response<List<PetItem>>
}
