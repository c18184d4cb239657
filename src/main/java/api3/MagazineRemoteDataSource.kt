package api3

import apiresult.ApiCallResult
import apiresult.ErrorDetails
import apiresult.SafeCall
import de.belvevel.lib.api.model.magazine.MenuExportV4

/**
 * Reads the magazine menu from the magazine service. With no service (no magazine URL in the
 * config) the fetch fails with code 72, like any other failed call.
 */
class MagazineRemoteDataSource(private val service: MenuExportService?) {

    suspend fun fetchMagazine(id: Int, locale: String): ApiCallResult<MenuExportV4> =
        service?.let { SafeCall.safeCall { it.getMenuExport(id, locale) } }
            ?: ApiCallResult.Failure(ErrorDetails(72, null))
}
