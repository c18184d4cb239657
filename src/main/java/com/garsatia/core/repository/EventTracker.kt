package com.garsatia.core.repository

import com.garsatia.core.callback.GarsatiaRequestCallback
import com.garsatia.core.model.Events
import com.garsatia.core.model.GarsatiaError
import com.garsatia.core.model.MobileError
import com.garsatia.core.model.SharedPackages

/** Sends the SDK's events and shared packages, and reports its errors. */
internal interface EventTracker {
    fun sendEvents(events: Events, callback: GarsatiaRequestCallback)

    fun sendSharedPackages(sharedPackages: SharedPackages, callback: GarsatiaRequestCallback)

    fun setSessionId(sessionId: String?)

    fun reportError(mobileError: MobileError)

    /** The customer the next events belong to; the events carry it in their payloads. */
    fun setCustomerId(customerId: String?) {}

    fun track(events: Events, callback: GarsatiaRequestCallback?) =
        sendEvents(events, callback ?: object : GarsatiaRequestCallback() {
            override fun failure(error: GarsatiaError) {}
        })

    fun trackError(mobileError: MobileError) = reportError(mobileError)
}
