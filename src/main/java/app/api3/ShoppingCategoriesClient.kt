/*
 * Builds one Retrofit service with the app's Jackson mapper and exposes a single category call
 * whose site and locale are chosen per call, not at construction.
 */
package app.api3

import app.json.JsonMapper
import de.belvevel.lib.api.model.shoppingcategories.ShoppingCategoriesModel
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.create
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The shop's category tree (headers with their children and specials) of one site and locale. The
 * call is returned unexecuted.
 */
class ShoppingCategoriesClient(
    baseUrl: String,
    client: OkHttpClient,
) {

    private val api = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JacksonConverterFactory.create(JsonMapper.json))
        .build()
        .create<ShoppingCategoriesApi>()

    fun getShoppingCategories(siteId: Int, languageAndRegion: String): Call<ShoppingCategoriesModel> =
        api.getShoppingCategories(siteId, languageAndRegion)

    private interface ShoppingCategoriesApi {
        // Both values are path segments: site 1 with "de-DE" gives v2/sites/1/de-DE/categories;
        // the segment is named local while the parameter is languageAndRegion.
        @GET("v2/sites/{siteId}/{local}/categories")
        fun getShoppingCategories(
            @Path("siteId") siteId: Int,
            @Path("local") languageAndRegion: String,
        ): Call<ShoppingCategoriesModel>
    }
}
