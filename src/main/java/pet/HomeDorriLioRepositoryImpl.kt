/*
 * Exposes the data source's pet list as a cold flow, so each collection calls the data source
 * again with the version code, name and sid passed through unchanged.
 */
package pet

import petdata.HomePetSelectionDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class HomeDorriLioRepositoryImpl(
    private val dataSource: HomePetSelectionDataSource
): HomeDorriLioRepository
{
    // Emits exactly one value, fetched on the context from Dispatchers.IO.
    override suspend fun fetchPetList(versionCode: Int, homePetName: String, sid: String) = flow {
        emit(dataSource.fetchPetList(versionCode, homePetName, sid))
    }.flowOn(Dispatchers.IO)
}
