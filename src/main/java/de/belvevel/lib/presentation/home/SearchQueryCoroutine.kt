package de.belvevel.lib.presentation.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Observes [SearchQueryHolder.queries] and triggers a fetch in
 * [HomeActivity] for every non-empty query; empty or null queries are ignored.
 */
internal class SearchQueryCoroutine(
    private val activity: HomeActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A newer query cancels handling of the previous one. Null and empty queries trigger no
        // fetch.
        activity.searchQueryHolder.queries.collectLatest { query ->
            if (!query.isNullOrEmpty()) HomeActivity.fetchHomeStateFor(activity)
        }
    }
}
