package product

import androidx.paging.PagingData
import app.model.AllReviewsModel
import kotlinx.coroutines.flow.Flow

/**
 * Pages of the current product's reviews, for the reviews tab.
 */
interface ReviewsPagingProvider {
    fun get(): Flow<PagingData<AllReviewsModel>>
}
