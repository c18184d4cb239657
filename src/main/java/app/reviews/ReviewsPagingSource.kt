package app.reviews

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.contextapi.ConfigStore
import app.locale.CountryManager
import app.model.AllReviewsModel as Review
import app.productdetail.mapping.toReview
import apiresult.SafeCall
import apiresult.successOrNull
import product.ReviewsApi
import retrofit2.HttpException
import java.io.IOException

class ReviewsPagingSource(
    private val reviewsApi: ReviewsApi,
    private val countryManager: CountryManager,
    private val contextConfigData: ConfigStore,
    private val navigationRepository: NavigationRepository,
) : PagingSource<Int, Review>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Review> =
        try {
            // Pages are 1-based, and the first load arrives with no key.
            val page = params.key ?: 1
            val productId = navigationRepository.getCurrentState().productId
            // An empty product id ends as LoadResult.Error and no request is sent.
            if (productId.isEmpty()) throw IOException("Product id not found")
            val pageSize = if (page == 1) params.loadSize else 20
            val response = fetchReviewsPage(page, pageSize, productId).successOrNull()
            if (response != null && response.reviews != null) {
                val reviews = response.reviews!!.map { it.toReview() }
                // This is the last page once the reported page count is at or below the requested
                // page.
                val isLastPage = response.pagination.pageCount <= page
                // The next key moves ahead by pageSize / 20 pages. For example, a load size of 60
                // from page 1 gives next key 4.
                LoadResult.Page(
                    data = reviews,
                    prevKey = if (page == 1) {
                        null
                    } else {
                        page - 1
                    },
                    nextKey = if (reviews.isNotEmpty() && !isLastPage) page + (pageSize / 20) else null,
                )
            } else {
                // A failed call or a response with null reviews also ends as LoadResult.Error.
                throw IOException()
            }
        } catch (exception: IOException) {
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        }

    private suspend fun fetchReviewsPage(
        page: Int,
        pageSize: Int,
        productId: String,
    ) = SafeCall.safeCall {
        reviewsApi.getReviews(
            siteId = countryManager.getCurrentCountry().siteId,
            locale = contextConfigData.staticConfig.websites.languageAndRegion,
            productId = productId,
            page = page,
            limit = pageSize,
        )
    }

    /**
     * Adding one to prevKey gives back the anchor page's own key; a page without prevKey is page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Review>): Int? {
        // We need to get the previous key (or page 1 if previous is null) of the page
        // that was closest to the most recently accessed index.
        // Anchor position is the most recently accessed index
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { closestPage -> closestPage.prevKey?.plus(1) ?: 1 }
        }
    }
}
