/*
 * Sets out the tracking contract for the new-feature overlay: page context data plus CTA and close
 * click events, with their analytics keys held as constants.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.ui

interface NFITracking {
    val stateContextData: Map<String, String>
    fun trackCTAClickAction()
    fun trackCloseAction()

    companion object {
        const val PAGE_STATE = "app.home.new_feature_overlay"
        const val PAGE_TYPE = "homepage"
        const val PAGE_SUBSECTION_2 = "new feature overlay"
        const val CTA_CLICK_ACTION = "app.home.new_feature_overlay.click: CTA"
        const val CLOSE_ACTION = "app.home.new_feature_overlay.click: Close"
    }
}
