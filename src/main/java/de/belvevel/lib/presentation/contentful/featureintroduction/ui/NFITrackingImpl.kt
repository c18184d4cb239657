/*
 * Sends overlay clicks to the Analytics object. Each track method reports its fixed action name
 * with null extra data, and stateContextData supplies the page type and subsection.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.ui

import app.analytics.Analytics
import de.belvevel.lib.presentation.contentful.featureintroduction.ui.NFITracking.Companion.CLOSE_ACTION
import de.belvevel.lib.presentation.contentful.featureintroduction.ui.NFITracking.Companion.CTA_CLICK_ACTION
import de.belvevel.lib.presentation.contentful.featureintroduction.ui.NFITracking.Companion.PAGE_SUBSECTION_2
import de.belvevel.lib.presentation.contentful.featureintroduction.ui.NFITracking.Companion.PAGE_TYPE

class NFITrackingImpl : NFITracking {
    /**
     * The getter builds a new map on every read. Both keys and values are constant.
     */
    override val stateContextData: Map<String, String>
            get() = mapOf(
                "app.page.pagetype" to PAGE_TYPE,
                "app.page.subsection2" to PAGE_SUBSECTION_2
            )

    override fun trackCTAClickAction() {
        Analytics.trackAction(CTA_CLICK_ACTION, null)
    }

    override fun trackCloseAction() {
        Analytics.trackAction(CLOSE_ACTION, null)
    }
}
