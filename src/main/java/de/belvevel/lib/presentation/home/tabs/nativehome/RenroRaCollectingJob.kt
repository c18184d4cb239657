/*
 * Collects the RenroRa state flow and shows a campaign on the fragment. A Success that carries a
 * campaign model passes it to the fragment, a Success without one lets the controller show its
 * campaign, and Error does the same before resetting the view model's flow; None does nothing.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome

import de.belvevel.lib.presentation.contentful.renrora.RenroRaState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class RenroRaCollectingJob(private val fragment: NativeHomeFragment) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the state flow completes or the calling coroutine is cancelled.
     */
    public override suspend fun invoke(scope: CoroutineScope) {

       fragment.renroRaViewModel.renroRaState.collect(

           object : FlowCollector<RenroRaState> {
               override suspend fun emit(value: RenroRaState)
               {
                   when (val state = value) {
                       is RenroRaState.None -> { }
                       // Only react while the fragment is still attached
                       is RenroRaState.Success -> if (fragment.activity != null) {
                           val campaignModel = state.campaignModel
                           if (campaignModel != null) {
                               fragment.showCampaign(campaignModel)
                           } else {
                               // The controller is nullable, so when it is null nothing is shown.
                               fragment.nativeHomeController?.showCampaign()
                           }
                       }
                       is RenroRaState.Error -> {
                           fragment.nativeHomeController?.showCampaign()
                           // This runs after showCampaign even when the controller is null, and
                           // unlike Success this branch does not check that the fragment is still
                           // attached.
                           fragment.renroRaViewModel.resetFlow()
                       }
                   }
               }
           }

       )

    }
}
