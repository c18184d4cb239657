package product

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.reviews.ReviewsPagingSource

class ReviewsPagingProviderImpl(private val reviewsPagingSource: () -> ReviewsPagingSource) : ReviewsPagingProvider {

    /**
     * Loads 20 reviews per page, the first load included, with no placeholders for unloaded items.
     * Each refresh takes a new paging source from the factory, as the pager does not reuse one.
     */
    override fun get() = Pager(
        config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
            initialLoadSize = 20
        ),
        pagingSourceFactory = reviewsPagingSource
    )
        .flow
}
