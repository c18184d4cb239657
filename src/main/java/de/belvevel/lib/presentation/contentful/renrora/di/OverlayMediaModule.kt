/*
 * Declares one abstract function that takes an OverlayMediaTrackingImpl and returns it typed as
 * OverlayMediaTracking.
 */
package de.belvevel.lib.presentation.contentful.renrora.di

import de.belvevel.lib.presentation.contentful.renrora.ui.OverlayMediaTracking
import de.belvevel.lib.presentation.contentful.renrora.ui.OverlayMediaTrackingImpl

abstract class OverlayMediaModule {
    /**
     * It has no body here, so a concrete subclass must supply it.
     */
    abstract fun bindsTracking(tracking: OverlayMediaTrackingImpl): OverlayMediaTracking
}
