package app.magazine2

import apiresult.ApiCallResult
import de.belvevel.lib.api.model.magazine.MenuExportV4
import kotlinx.coroutines.flow.Flow

/** One fetch of the magazine menu: the menu or the failure. */
typealias Magazine = ApiCallResult<MenuExportV4>

/**
 * The magazine menu of one site, in one locale.
 */
interface MagazineRepository {
    suspend fun fetchMagazine(id: Int, name: String): Flow<Magazine>
}
