/*
 * Handles feature introduction states collected from a flow. A ShowOverlay state starts the
 * overlay activity with that state's data, then resets the flow and marks the overlay as shown on
 * the activity's view model. Every other state does nothing.
 */
package de.belvevel.lib.presentation.home

import de.belvevel.lib.presentation.contentful.featureintroduction.FeatureIntroductionViewModel
import de.belvevel.lib.presentation.contentful.featureintroduction.ui.FeatureIntroductionOverlayActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the overlay activity when
 * [FeatureIntroductionViewModel.FeatureIntroductionState.ShowOverlay]
 * is emitted, then resets the flow and marks the overlay as shown.
 */
internal class FeatureIntroductionCollector(
    private val activity: HomeActivity,
) : FlowCollector<FeatureIntroductionViewModel.FeatureIntroductionState> {
    override suspend fun emit(value: FeatureIntroductionViewModel.FeatureIntroductionState) =
        handleState(value)

    private suspend fun handleState(state: FeatureIntroductionViewModel.FeatureIntroductionState) {
        // The empty else branch makes the when exhaustive, so any other state, including new ones,
        // passes through without effect.
        when (state) {
            is FeatureIntroductionViewModel.FeatureIntroductionState.ShowOverlay -> {
                // The overlay is started before either view model call, so it is launched even if
                // those later calls fail.
                FeatureIntroductionOverlayActivity.start(activity, state.data)
                activity.featureIntroductionViewModel.resetFlow()
                // Here apply only scopes one call; the view model it returns is discarded.
                activity.featureIntroductionViewModel.apply {
                    setOverlayShownForCurrentVersion()
                }
            }

            else -> {}
        }
    }
}
