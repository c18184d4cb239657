/*
 * Sends configured fingerprint events to the remote API and, on some failures, schedules
 * WorkManager jobs that retry the send and file an error report. configure must be called first,
 * because it stores the events, shared packages, package name and calling source that createCall,
 * buildEventsData and buildReportData read later. sendEvents enqueues the call asynchronously. On
 * failure it uses the exception type, or the status code in the decoded error body, to choose
 * between a retry worker chained with a report worker, a retry worker alone, or only a log line.
 * Subclasses can override the worker classes, constraints, backoff, work name and payload
 * builders.
 */
package com.garsatia.core.repository

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.garsatia.core.callback.GarsatiaRequestCallback
import com.garsatia.core.model.DeviceId
import com.garsatia.core.model.Events
import com.garsatia.core.model.MobileError
import com.garsatia.core.model.MobileReportRequest
import com.garsatia.core.model.GarsatiaError
import com.garsatia.core.model.GarsatiaJSONError
import com.garsatia.core.model.SharedPackages
import com.garsatia.core.repository.remote.FingerprintApi
import com.garsatia.core.util.configureWorkRequest
import com.garsatia.core.util.encoderdecoder.EventJsonHolder
import com.garsatia.core.util.logging.Logger
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

open class SendInformationRepository(
    context: Context,
    private val apiKey: String?,
    protected val endpointClient: FingerprintApi
) : InformationSender {

    private val context: Context = context

    /**
     * The private setter means only configure, or the temporary swap in enqueueReportFor, changes
     * these fields.
     */
    protected var sharedPackages: SharedPackages? = null
        private set
    protected var events: Events? = null
        private set
    private var sourceName: String? = null
    private var packageName: String? = null

    init {
        // The workers that send a failed request again use this repository's endpoint.
        GarsatiaWorker.endpoint = endpointClient
    }

    /**
     * Retries start one second apart and the gap grows exponentially. The same triple is used for
     * both the retry request and the report request.
     */
    open fun getBackoffPolicy(): Triple<BackoffPolicy, Long, TimeUnit> {
        return Triple(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS)
    }

    open fun getWorkerClass(): Class<out ListenableWorker?> {
        return GarsatiaWorker::class.java
    }

    open fun getConstraints(): Constraints {
        return Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    }

    open fun getReportWorkerClass(): Class<out ListenableWorker?> {
        return MobileReportWorker::class.java
    }

    /**
     * Reads the events field at call time, so it sends whatever configure last set, which may be
     * null.
     */
    open fun createCall() = endpointClient.sendFingerprint("token $apiKey", events)

    /**
     * This tag is added only to the retry request, not to the chained report request.
     */
    open fun getWorkName() = "GarsatiaSendInformation"

    /**
     * The serialized events and the API key travel with the work request as input data.
     */
    open fun buildEventsData(): Data {
        return Data.Builder()
            .putString("Api", apiKey)
            .putString("Payload", EventJsonHolder.encoder.encodeToString(events))
            .build()
    }

    override fun sendEvents(callback: GarsatiaRequestCallback?) {
        // Captured before the asynchronous call, so the callbacks report and retry the events
        // actually sent, even if configure replaces them before the response arrives.
        val sentEvents = events
        val call = createCall()
        // If createCall returns null, nothing is sent and the callback is never invoked.
        call?.let {
            // A call for which isExecuted is true is rejected through the callback without sending.
            if (it.isExecuted) {
                callback?.failure(GarsatiaError("This request is already enqueued"))
            } else {
                it.enqueue(object : Callback<Void> {
                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        enqueueReportFor(
                            sentEvents,
                            GarsatiaJSONError(statusCode = 0, message = t.message.orEmpty(), createdAt = System.currentTimeMillis()),
                            t is IOException // If it is a network issue do not enqueue report job.
                        )
                        callback?.failure(GarsatiaError(t.message))
                    }

                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        if (response.isSuccessful) {
                            callback?.success(sentEvents?.payloads)
                        } else {
                            try {
                                // If there is no error body, or it decodes to null, neither the
                                // callback nor any report is triggered.
                                val error =
                                    response.errorBody()?.string()?.let { body -> EventJsonHolder.decoder.decodeFromString<GarsatiaJSONError?>(body) }
                                error?.let {
                                    val errorStatusCode = it.statusCode
                                    // The caller is notified before the status is checked, so
                                    // every decoded error reaches the callback, whatever its code.
                                    callback?.failure(GarsatiaError(it.message))

                                    // Only rate limiting and server errors enqueue a report
                                    when (errorStatusCode) {
                                        in 1..199 -> Logger.log(TAG, "Invalid status code status: ${it.statusCode}")
                                        in 200..399 -> Logger.log(TAG, "A successful call status: ${it.statusCode}")
                                        in 400..428 -> Logger.log(TAG, "Invalid request status: ${it.statusCode}")
                                        // For example, 429 or 503 schedule a retry plus a report;
                                        // 404 or 451 only log; 0, 430 and 506 fall through to the
                                        // last branch.
                                        429 -> enqueueReportFor(sentEvents, it)
                                        in 450..499 -> Logger.log(TAG, "Custom error-Client error, status: ${it.statusCode}")
                                        in 500..505 -> enqueueReportFor(sentEvents, it)
                                        else -> Logger.log(TAG, "We couldn't capture status code: $errorStatusCode")
                                    }
                                }
                            } catch (e: Exception) {
                                // A parse failure is only logged, and the callback is not told
                                // about it.
                                Logger.log(TAG, "An unexpected object came from an answer. Couldn't parse. ${e.message}")
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Enqueues the retry of the events that were sent, not of events configured since.
     */
    private fun enqueueReportFor(sentEvents: Events?, garsatiaError: GarsatiaJSONError, skipReport: Boolean = false) {
        // buildEventsData reads the events field, so the sent events are swapped in for the
        // duration of enqueueReport. The finally block restores the current events even if
        // enqueuing throws.
        val currentEvents = events
        events = sentEvents
        try {
            enqueueReport(garsatiaError, skipReport)
        } finally {
            events = currentEvents
        }
    }

    open fun buildReportData(garsatiaError: GarsatiaJSONError): Data {
        // The calling source from configure is stored as the error's severity.
        val mobileReport = MobileReportRequest(
            sdkVersion = "6.0.0-ravelinandroid",
            sdkPlatform = "android",
            packageName = packageName,
            deviceId = DeviceId.getInstance().value,
            errors = listOf(MobileError(error = garsatiaError, severity = sourceName, timestamp = TimestampProvider.now()))
        )

        return Data.Builder()
            .putString("Api", apiKey)
            .putString("MobileReportRequest", EventJsonHolder.encoder.encodeToString(mobileReport))
            .build()
    }

    override fun enqueueReport(garsatiaError: GarsatiaJSONError, skipReport: Boolean) {
        val client = OneTimeWorkRequest.Builder(getWorkerClass())
            .setInputData(buildEventsData())
            .configureWorkRequest()
            .setConstraints(getConstraints())
            .setBackoffCriteria(getBackoffPolicy().first, getBackoffPolicy().second, getBackoffPolicy().third)
            .addTag(getWorkName())
            .build()
        // beginWith only builds a chain, and nothing is scheduled until enqueue is called.
        val workManager = WorkManager.getInstance(context).beginWith(client)

        if (!skipReport) {
            // The report worker is chained after the retry request, so WorkManager starts it only
            // once the retry has succeeded.
            workManager.then(
                OneTimeWorkRequest.Builder(getReportWorkerClass())
                    .setInputData(buildReportData(garsatiaError))
                    .configureWorkRequest()
                    .setConstraints(getConstraints())
                    .setBackoffCriteria(getBackoffPolicy().first, getBackoffPolicy().second, getBackoffPolicy().third)
                    .build()
            ).enqueue()
        } else {
            // This is the network-failure case: only the retry is scheduled, with no report.
            workManager.enqueue()
        }
    }

    override fun configure(
        events: Events?,
        packageName: String?,
        sharedPackages: SharedPackages?,
        callingSource: String?
    ): InformationSender {
        // All four fields are overwritten, nulls included, and returning this allows chaining into
        // sendEvents.
        this.events = events
        this.packageName = packageName
        this.sharedPackages = sharedPackages
        this.sourceName = callingSource
        return this
    }

    companion object {
        /**
         * canonicalName can be null, for example for anonymous or local classes, so simpleName is
         * the fallback.
         */
        private val TAG: String =
            SendInformationRepository::class.java.canonicalName ?: SendInformationRepository::class.java.simpleName
    }
}
