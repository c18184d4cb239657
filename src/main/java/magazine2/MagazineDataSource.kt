package magazine2

import app.magazine2.Magazine
import kotlinx.coroutines.flow.Flow

/**
 * What the magazine screens read the menu from.
 */
interface MagazineDataSource {
    suspend fun fetchMagazine(id: Int, locale: String): Flow<Magazine>

    /** The magazine menu (categories with their subcategories) of a site, in a locale. */
    suspend fun fetchMenu(id: Int, locale: String): Flow<Magazine> = fetchMagazine(id, locale)
}
