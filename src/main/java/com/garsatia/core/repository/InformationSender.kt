/*
 * Declares the sending contract. configure stores what a request carries and returns the sender,
 * so sendEvents can be chained on it. buildRequest and both send overloads are defaults that only
 * forward to configure or sendEvents.
 */
package com.garsatia.core.repository

import com.garsatia.core.callback.GarsatiaRequestCallback
import com.garsatia.core.model.Events
import com.garsatia.core.model.GarsatiaJSONError
import com.garsatia.core.model.SharedPackages

/** Sends the SDK's requests: configure it with what to send, then send. */
interface InformationSender {
    fun configure(
        events: Events?,
        packageName: String?,
        sharedPackages: SharedPackages?,
        callingSource: String?
    ): InformationSender

    fun sendEvents(callback: GarsatiaRequestCallback?)

    fun enqueueReport(garsatiaError: GarsatiaJSONError, skipReport: Boolean = false)

    fun buildRequest(
        events: Events?,
        packageName: String?,
        sharedPackages: SharedPackages? = null,
        type: String?
    ): InformationSender = configure(events, packageName, sharedPackages, type)

    /**
     * The endpoint string is passed as callingSource, and shared packages are always null.
     */
    fun send(events: Events?, packageName: String?, endpoint: String?): InformationSender =
        configure(events, packageName, null, endpoint)

    fun send(callback: GarsatiaRequestCallback?) = sendEvents(callback)
}
