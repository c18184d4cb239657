/*
 * Fills in the fingerprint-specific parts of SendInformationRepository, using the inherited events
 * and endpointClient. It names the worker class and unique work name and requires a connected
 * network. It also builds the Retrofit call that sends the events with a token header, and packs
 * the API token and JSON-encoded events into WorkManager input data.
 */
package com.garsatia.core.repository

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import com.garsatia.core.model.Events
import com.garsatia.core.repository.remote.FingerprintApi
import com.garsatia.core.util.encoderdecoder.EventJsonHolder
import kotlinx.serialization.builtins.nullable
import retrofit2.Call

internal class FingerprintSendRepository(
    context: Context,
    private val apiToken: String?,
    endpointService: FingerprintApi
) :
    SendInformationRepository(context, apiToken, endpointService) {

    override fun getWorkerClass(): Class<out ListenableWorker?> {
        return GarsatiaFingerprintWorker::class.java
    }

    override fun getConstraints(): Constraints {
        return Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }

    override fun createCall(): Call<Void>? {
        // The header is the literal prefix "token " plus apiToken, so a null token is sent as the
        // text "token null".
        return endpointClient.sendFingerprint("token $apiToken",
            events
        )
    }

    override fun getWorkName(): String {
        return "GarsatiaSendFingerprint"
    }

    /**
     * The nullable serializer turns a null events value into the JSON literal null instead of
     * throwing.
     */
    override fun buildEventsData(): Data {
        return Data.Builder()
            .putString(
                "Api",
                apiToken
            )
            .putString(
                "Payload",
                EventJsonHolder.json().encodeToString(
                    Events.serializer().nullable,
                    this.events
                )
            )
            .build()
    }
}
