/*
 * Handles a tap on a pet type. It waits 200 ms and closes the selector. It changes the view
 * model's selection only if the tapped type differs from the current one, including when none is
 * selected. The tap is logged in every case.
 */
package de.belvevel.lib.presentation.home

import app.analytics.Analytics
import kotlinx.coroutines.delay
import app.dorrilio.PetTypeItem

internal class PetSelectorClickCoroutine(private val activity: HomeActivity, private val petItem: PetTypeItem) {

    suspend operator fun invoke() {
        delay(200L)
        activity.closePetSelector()
        if (petItem.type != activity.getPetListViewModel().stateFlow.value.selectedPet?.type) {
            activity.getPetListViewModel().selectPetType(petItem)
        }
        Analytics.trackAction("app.pet_selector.click: ${petItem.type.toAdobeTracking()}", null)
    }
}
