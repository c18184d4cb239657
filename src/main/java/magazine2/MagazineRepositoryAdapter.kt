/*
 * Exposes the magazine repository as a MagazineDataSource, passing each fetch straight through
 * unchanged.
 */
package magazine2

import app.magazine2.MagazineRepository

class MagazineRepositoryAdapter(private val magazineRepository: MagazineRepository) : MagazineDataSource {

    override suspend fun fetchMagazine(id: Int, locale: String) = magazineRepository.fetchMagazine(id, locale)
}
