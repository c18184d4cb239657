/*
 * Retrofit declaration of the category feed GET. Site id and locale go in the path, and pet type
 * and allView go as query values. A null sid means no shop_user_id header is sent.
 */
package app.perf.remote

import de.belvevel.lib.api.model.personalisation.PersonalisedCategoriesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface PersonalisationCategoryApi {

    @GET("homefeed/categories/v2/sites/{siteId}/{locale}")
    suspend fun fetchCategories(
        @Header("shop_user_id") sid: String?,
        @Path("siteId") siteId: Int,
        @Path("locale") locale: String,
        @Query("petType") petType: String,
        @Query("allView") all: Boolean
    ): Response<PersonalisedCategoriesResponse>
}
