/*
 * Declares a binding that exposes NFITrackingImpl as the NFITracking interface, so consumers
 * depend only on the interface.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.di

import de.belvevel.lib.presentation.contentful.featureintroduction.ui.NFITracking
import de.belvevel.lib.presentation.contentful.featureintroduction.ui.NFITrackingImpl

abstract class FeatureIntroductionModule {

    abstract fun bindNFITracking(nfiTracingImpl: NFITrackingImpl): NFITracking
}
