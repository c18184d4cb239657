/*
 * Sends the configured shared packages to the remote API with the API key and reports the outcome
 * to an optional callback. Unlike the base repository, a failed send here only reaches the
 * callback and schedules no background retry or report.
 */
package com.garsatia.core.repository

import retrofit2.Call
import retrofit2.Response
import android.content.Context
import com.garsatia.core.callback.GarsatiaRequestCallback
import com.garsatia.core.model.GarsatiaError
import com.garsatia.core.repository.remote.FingerprintApi

internal class DirectSendInformationRepository(
    context: Context,
    apiKey: String?,
    endpointService: FingerprintApi
) : SendInformationRepository(context, apiKey, endpointService) {
    /**
     * Kept here because the base class's apiKey is private and cannot be read by this subclass.
     */
    private val apiKey: String? = apiKey

    // Sends the shared packages instead of the events
    override fun createCall(): Call<Void> {
        // sharedPackages is whatever the last configure call set, and it may be null.
        return endpointClient.sendSharedPackages("token $apiKey", sharedPackages)
    }

    override fun sendEvents(callback: GarsatiaRequestCallback?) {
        val call = createCall()
        if (call.isExecuted) {
            callback?.failure(GarsatiaError("This request is already enqueued"))
        } else {
            call.enqueue(Callback(callback))
        }
    }

    internal class Callback : retrofit2.Callback<Void> {
        private val callback: GarsatiaRequestCallback?

        constructor(callback: GarsatiaRequestCallback?) {
            this.callback = callback
        }

        override fun onFailure(call: Call<Void>, t: Throwable) {
            callback?.failure(GarsatiaError(t.message))
        }

        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            // Any successful status passes null to success, not the event payloads.
            if (response.isSuccessful) {
                callback?.success(null)
            } else {
                // Only the HTTP status message is passed on, and the error body is not read.
                callback?.failure(GarsatiaError(response.message()))
            }
        }
    }
}
