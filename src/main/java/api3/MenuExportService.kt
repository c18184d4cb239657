package api3

import de.belvevel.lib.api.model.magazine.MenuExportV4
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The magazine service: its menu (categories with their subcategories) for one site and locale.
 */
interface MenuExportService {
    @GET("menu/sites/{siteId}/{locale}")
    suspend fun getMenuExport(
        @Path("siteId") siteId: Int,
        @Path("locale") locale: String,
    ): Response<MenuExportV4>
}
