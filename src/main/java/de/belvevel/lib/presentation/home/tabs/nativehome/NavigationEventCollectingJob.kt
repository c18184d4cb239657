/*
 * Collects the shop card view model's status and turns each ShopState into a fragment action:
 * Loading shows the native home view, Failure hides it, ShopChangeWithLogout opens the default app
 * intent and ShopChange opens the app intent.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.config2.ShopState

class NavigationEventCollectingJob(private val fragment: NativeHomeFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the status flow completes or the calling coroutine is cancelled, so any code
     * after this call in the same coroutine waits until then.
     */
    public override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        fragment.shopCardViewModel.status.collect(object : FlowCollector<ShopState?> {
            override suspend fun emit(value: ShopState?) {
                when (val res = value) {
                    is ShopState.Loading -> fragment.showNativeHomeView()
                    is ShopState.Failure -> fragment.hideNativeHomeView()
                    is ShopState.ShopChangeWithLogout -> fragment.openDefaultAppIntent()
                    is ShopState.ShopChange -> fragment.openAppIntent()
                    // No state yet
                    null -> { }
                }
            }
        })
    }

}
