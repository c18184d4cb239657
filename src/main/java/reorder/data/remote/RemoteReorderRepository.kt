/*
 * Wraps a single remote fetch in a cold Flow whose upstream work runs on Dispatchers.IO, while
 * collectors keep their own context.
 */
package reorder.data.remote

import app.teaser.AlmeLixRemoteSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RemoteReorderRepository(
    private val remote: AlmeLixRemoteSource,
) : AlmeLixRepository {
    override fun fetchAlmeLix(
        productGroup: String,
        zone: String,
        customerGroup: String,
    ) =
        flow {
            // Each collection calls fetchItems again and emits its one result; an exception it
            // throws reaches the collector.
            emit(remote.fetchItems(productGroup, zone, customerGroup))
        }.flowOn(Dispatchers.IO)
}
