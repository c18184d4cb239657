/*
 * Retrofit declaration of a GET for special offers, with site id and locale filled into the path.
 * A null categoryId leaves that query parameter out, and the Response wrapper exposes non-success
 * status codes.
 */
package app.perf.remote

import de.belvevel.lib.api.model.personalisation.PersonalisedSpecialOffersResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PersonalisationApi {

    @GET("specialOffers/v3/sites/{siteId}/{locale}")
    suspend fun fetchSpecialOffers(
        @Path("siteId") siteId: Int,
        @Path("locale") locale: String,
        @Query("petType") petType: String,
        @Query("categoryId") categoryId: String?,
    ): Response<PersonalisedSpecialOffersResponse>
}
