package app.reorder

import kotlinx.coroutines.flow.Flow

/**
 * The products to buy again, joined with the current cart, as a reorder state.
 */
interface ReorderDataSource {
    suspend fun fetchReorderData(): Flow<ReorderState>
}
