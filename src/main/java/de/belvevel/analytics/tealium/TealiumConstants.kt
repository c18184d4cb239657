/*
 * Event name strings; CONSENT_UPDATE is the name trackConsent sends.
 */
package de.belvevel.analytics.tealium

const val PAGE_VIEW = "page_view"
const val CONSENT_UPDATE = "consent_update"
