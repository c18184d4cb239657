package app.api3

import de.belvevel.lib.api.model.magazine.MenuExportV4
import de.belvevel.lib.api.model.shopmagazine.ShopMagazineResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ArticleMenuApi {
    /**
     * Magazine articles of one category, at most limit of them.
     */
    @GET("sites/{siteId}/articles")
    fun getArticleExport(
        @Path("siteId") siteId: Int,
        @Query("locale") locale: String?,
        @Query("limit") limit: Int,
        @Query("category") category: String?,
        @Header("x-api-key") apiKey: String,
    ): Call<ShopMagazineResponse>

    /**
     * The magazine menu (categories and subcategories) for one pet type.
     */
    @GET("sites/{siteId}/menu")
    fun getMenuExport(
        @Path("siteId") siteId: Int,
        @Query("locale") locale: String?,
        @Query("petType") petType: String,
        @Header("x-api-key") apiKey: String,
    ): Call<MenuExportV4>
}
