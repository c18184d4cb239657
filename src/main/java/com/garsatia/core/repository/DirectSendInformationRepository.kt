package com.garsatia.core.repository

import Qf.E_2
import Qf.d_2
import Qf.f_2
import android.content.Context
import com.garsatia.core.callback.GarsatiaRequestCallback
import com.garsatia.core.model.GarsatiaError
import com.garsatia.core.repository.remote.FingerprintApi

/**
 * Sends shared packages instead of events, and never enqueues retry or report work.
 */
internal class DirectSendInformationRepository(
    context: Context,
    apiKey: String?,
    endpointService: FingerprintApi
) : SendInformationRepository(context, apiKey, endpointService) {
    /**
     * Kept here because the parent's apiKey is private.
     */
    private val apiKey: String? = apiKey

    // Sends the shared packages instead of the events
    override fun createCall(): d_2 {
        return endpointClient.sendSharedPackages("token $apiKey", sharedPackages)
    }

    override fun sendEvents(callback: GarsatiaRequestCallback?) {
        val call = createCall()
        // No null check, since this createCall returns a non-null call.
        if (call.V()) {
            callback?.failure(GarsatiaError("This request is already enqueued"))
        } else {
            call.v(Callback(callback))
        }
    }

    internal class Callback : f_2 {
        private val callback: GarsatiaRequestCallback?

        constructor(callback: GarsatiaRequestCallback?) {
            this.callback = callback
        }

        override fun onFailure(call: d_2, t: Throwable) {
            callback?.failure(GarsatiaError(t.message))
        }

        override fun onResponse(call: d_2, response: E_2) {
            if (response.f()) {
                // No event payloads are sent, so success passes null.
                callback?.success(null)
            } else {
                // Unlike the parent, an error response goes only to the callback.
                callback?.failure(GarsatiaError(response.g()))
            }
        }
    }
}
