/*
 * Turns pages of reviews from ReviewsPagingProvider into list entries, localizing each review date
 * to the configured language and region and placing a rating summary header before the first item.
 * The header is built from the aggregate held in feedbackState, so it reflects whatever
 * updateFeedback last stored when the separator is computed. loadPagingData caches the transformed
 * stream in viewModelScope and publishes each new PagingData to pagingData.
 */
package app.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import app.contextapi.ConfigStore
import app.contracts.VersionInfo
import app.model.AllReviewsModel
import app.model.FeedbackAggregateModel
import app.model.ReviewListEntry
import app.product2.FeedbackState
import app.remoteconfig2.FeatureConfig
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import product.ReviewsPagingProvider

/**
 * Feedback view model using Paging 3
 */
class FeedbackViewModel(
    private val reviewsRepository: ReviewsPagingProvider,
    private val config: app.contextapi.ConfigStore,
    remoteConfig: FeatureConfig,
    currentCountryData: VersionInfo
) : ViewModel() {
    /**
     * The write review button is hidden when remote config disables reviews for the current
     * version code.
     */
    private val _feedbackState = MutableStateFlow(
        FeedbackState(showWriteReviewBtn = !remoteConfig.isWriteReviewDisabledForSite(currentCountryData.versionCode))
    )

    val feedbackState: StateFlow<FeedbackState> = _feedbackState.asStateFlow()

    fun updateFeedback(feedbackAggregate: FeedbackAggregateModel?) {
        _feedbackState.update { it.copy(feedbackAggregate = feedbackAggregate) }
    }
    // Paging data for reviews
    val pagingData: MutableStateFlow<PagingData<ReviewListEntry>> = MutableStateFlow(PagingData.empty())
    // Create separator for summary header
    private fun createFeedbackSummarySeparator(): ReviewListEntry.ReviewHeader? {
        val feedbackAggregate = feedbackState.value.feedbackAggregate
        val reviewCount = feedbackAggregate?.reviewCount
        // A header is made only for a positive review count; a null or zero count gives no header.
        return if ((reviewCount != null) && reviewCount > 0 && feedbackAggregate != null) {
            ReviewListEntry.ReviewHeader(
                averageRating = feedbackAggregate.averageRating ?: 0f,
                summary = LinkedHashMap(buildMap {
                    put(5, feedbackAggregate.reviewCountPerStar?.fiveStars ?: 0)
                    put(4, feedbackAggregate.reviewCountPerStar?.fourStars ?: 0)
                    put(3, feedbackAggregate.reviewCountPerStar?.threeStars ?: 0)
                    put(2, feedbackAggregate.reviewCountPerStar?.twoStars ?: 0)
                    put(1, feedbackAggregate.reviewCountPerStar?.oneStar ?: 0)
                }),
                totalReviews = reviewCount
            )
        } else {
            null
        }
    }

    // Add separator to the paging data
    private fun PagingData<ReviewListEntry>.addSeparator(): PagingData<ReviewListEntry> {
        return insertSeparators { before, after ->
            when {
                // A null before marks the start of the list, so the header can only appear above
                // the first review.
                before == null -> createFeedbackSummarySeparator()
                else -> null
            }
        }
    }

    private fun localizePagingData(pagingData: PagingData<AllReviewsModel>): PagingData<ReviewListEntry> {
        val contextLanguage = config.staticConfig.websites.language
        val contextRegion = config.staticConfig.websites.region
        return pagingData
            .map<AllReviewsModel, ReviewListEntry> { review ->
                ReviewListEntry.ReviewItem(review.copy(
                    id = review.id,
                    date = review.localizeDate(contextLanguage, contextRegion)
                ))
            }.addSeparator()
    }

    /**
     * Suspends while collecting; collectLatest returns only when the upstream flow completes or
     * the calling coroutine is cancelled.
     */
    suspend fun loadPagingData() {
        reviewsRepository
            .get()
            .map { pagingData -> localizePagingData(pagingData) }
            .cachedIn(viewModelScope)
            .collectLatest { transformedPagingData -> pagingData.value = transformedPagingData }
    }
}
