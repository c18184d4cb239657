/*
 * Calls the activity's suspending pet load directly and returns when the load completes.
 */
package de.belvevel.lib.presentation.home

import kotlinx.coroutines.CoroutineScope

internal class InitialLoadCoroutine(
    private val activity: HomeActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.loadPetsSuspend()
    }
}
