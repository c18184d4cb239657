package com.garsatia.core.util.payload

import com.garsatia.core.callback.GarsatiaFailureCallback
import com.garsatia.core.model.GarsatiaError
import com.garsatia.core.model.ResponsePayload
import com.garsatia.core.util.InputValidator
import com.garsatia.core.util.session.SessionIdProvider
import java.util.UUID

/** Builds the payloads of the SDK's requests and the ids of its sessions. */
class PayloadGenerator(private val sessionIdProvider: SessionIdProvider) {

    fun generateSessionId(): String = sessionIdProvider.generateSessionId()

    /**
     * A new payload with its own id. A customer id that is not a valid token is left out and
     * reported to the callback.
     */
    fun createPayload(
        sdkVersion: String,
        appVersion: String?,
        deviceId: String,
        customerId: String?,
        tempCustomerId: String?,
        callback: GarsatiaFailureCallback?
    ): ResponsePayload {
        val validCustomerId = customerId?.takeIf { InputValidator.isValidToken(it) }
        if (customerId != null && validCustomerId == null) {
            callback?.failure(GarsatiaError("Invalid customerId"))
        }
        return ResponsePayload(
            id = UUID.randomUUID().toString(),
            sdkVersion = sdkVersion,
            appVersion = appVersion,
            deviceId = deviceId,
            customerId = validCustomerId,
            tempCustomerId = tempCustomerId
        )
    }
}
