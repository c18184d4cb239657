/*
 * Maps each emitted pet UI state onto HomeActivity's views. A selected pet drives both pet images
 * and the native home's pet type. An error message ID switches the pet error display on or off.
 */
package de.belvevel.lib.presentation.home

import android.view.View
import androidx.lifecycle.Lifecycle
import app.dorrilio.DorriLioUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates the pet images and the pet error text of [HomeActivity]
 * for each emitted [DorriLioUiState].
 */
internal class PetProfileCollector(
    private val activity: HomeActivity,
) : FlowCollector<DorriLioUiState> {
    override suspend fun emit(value: DorriLioUiState) = handlePetUpdate(value)

    private suspend fun handlePetUpdate(state: DorriLioUiState) {
        // A null selectedPet leaves the images and the native home as they were. It does not clear
        // them.
        state.selectedPet?.let { pet ->
            HomeActivity.bindingOf(activity).badgeInclude.imgCurrentPet.visibility = View.VISIBLE
            HomeActivity.bindPetImageStatic(
                activity,
                HomeActivity.bindingOf(activity).badgeInclude.imgCurrentPet,
                pet.type
            )
            HomeActivity.bindPetImageStatic(
                activity,
                HomeActivity.bindingOf(activity).imgPet,
                pet.type
            )
            // The safe call skips this step when the native home is absent, and the images are
            // still updated.
            HomeActivity.nativeHomeOf(activity)?.applyPetType(pet)
            // The home screen is tracked only when the state arrives while the activity is at
            // least RESUMED. States received in the background update the views without tracking.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                HomeActivity.trackHomeScreen(activity)
            }
        }
        // This check runs independently of the pet check. A state that has both a pet and an
        // errorMsgId updates the images and also shows the error. A null errorMsgId always hides
        // the error.
        state.errorMsgId?.let { errorMsgId ->
            HomeActivity.setPetErrorVisible(activity, isVisible = true)
            HomeActivity.bindingOf(activity).badgeInclude.petTypeText.text = activity.getString(errorMsgId)
        } ?: run {
            HomeActivity.setPetErrorVisible(
                activity,
                isVisible = false,
            )
        }
    }
}
