package de.belvevel.lib.presentation.home

import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * Propagates the notification badge state to the UI: shows/hides the
 * badge indicator and refreshes the notification center when it is visible.
 */
internal class NotificationFlowCoroutine(
    private val activity: HomeActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Runs for as long as badgeFlow is collected. A hidden badge is GONE, so it takes no
        // layout space.
        HomeActivity.homefeedViewModelOf(activity).badgeFlow.collect { badge ->
            HomeActivity.bindingOf(activity).viewNotificationBadgeIndicator.visibility =
                if (badge.visible) View.VISIBLE else View.GONE
            HomeActivity.onBadgeChanged(activity, badge.visible)
            // Refreshes on every visible emission; a hidden badge never triggers a refresh.
            if (badge.visible) activity.notificationCenterUtil.refresh(null)
        }
    }
}
