/*
 * Routes gamification navigation events from the activity's gamification view model to one of four
 * actions. Those actions are starting the web activity, following a deep link, posting a coupon
 * snackbar, or opening a brand search. One invocation starts one long-running collection in the
 * supplied scope.
 */
package de.belvevel.lib.presentation.home

import app.gamification.NavigationEvent
import app.snackbar.MessageBus
import app.snackbar.SnackbarMessage
import de.belvevel.lib.presentation.gamification.GamificationWebActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import search.SortOrderMapper

/**
 * Launches a collection of the gamification navigation events and routes each
 * [NavigationEvent] to the matching handler (web activity, deep-link,
 * coupon message, or search result).
 */
internal class GamificationLaunchCoroutine(
    private val activity: HomeActivity,
) {
    /**
     * This returns as soon as the child coroutine is launched. It does not wait for any events.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // The collection lives as long as the given scope and ends when that scope is cancelled.
        // Invoking this twice creates two collectors, and each event is then handled twice.
        scope.launch {
            // Events are handled one at a time, in order. For a search result, a null brand list
            // becomes an empty list, and the sort order is always SCORE.
            HomeActivity.gamificationViewModelOf(activity).events.collect { event ->
                when (event) {
                    is NavigationEvent.GamificationWebEvent ->
                        GamificationWebActivity.launch(
                            activity,
                            event.gameTitle,
                            event.createdTimestamp,
                            event.url,
                        )

                    is NavigationEvent.DeepLinkEvent ->
                        activity.deepLinkingActivityHelper.launch(event.url, false)

                    is NavigationEvent.CouponCopiedEvent ->
                        MessageBus.emit(
                            SnackbarMessage.couponApplied.copy(
                                buttonText = com.belvevel.lib.R.string.show_more,
                            )
                        )

                    is NavigationEvent.SearchResultEvent ->
                        activity.searchResultActivityHelper.openBrandSearch(
                            event.brandList.orEmpty(),
                            SortOrderMapper.SortOrder.SCORE.sortOrder,
                            couponApplied = event.isCouponAppliedSuccess,
                        )
                }
            }
        }
    }
}
