/*
 * Wraps one data source fetch in a cold flow that emits its single result, with the fetch itself
 * running on the IO dispatcher.
 */
package app.reorder.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ReorderRepositoryImpl(val reorderDataSource: ReorderDataSource) : ReorderApi {

    override suspend fun fetchItems(
        page: Int,
        filters: String
    ): Flow<Result<Any?>> = flow { emit(reorderDataSource.fetchItems(page, filters)) }.flowOn(Dispatchers.IO)
}
