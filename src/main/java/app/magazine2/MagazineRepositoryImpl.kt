/*
 * Exposes the remote magazine fetch as a flow, for callers that collect it asynchronously.
 */
package app.magazine2

import api3.MagazineRemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MagazineRepositoryImpl(private val remoteDataSource: MagazineRemoteDataSource) : MagazineRepository {
    /**
     * Nothing is fetched until the flow is collected; each collection calls the remote source
     * once, on the IO dispatcher.
     */
    override suspend fun fetchMagazine(id: Int, name: String): Flow<Magazine> = flow {
        emit(remoteDataSource.fetchMagazine(id, name))
    }.flowOn(Dispatchers.IO)
}
