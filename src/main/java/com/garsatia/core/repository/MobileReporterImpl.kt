/*
 * Sends clickstream events and shared package lists through two separate InformationSender
 * instances, and queues error reports as background WorkManager jobs. The session id set through
 * setSessionId is the shared state here: event requests and error reports read it when they are
 * built. Error reports are serialized to JSON and handed, together with the api key, to
 * MobileReportWorker as its input data.
 */
package com.garsatia.core.repository

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.garsatia.core.callback.GarsatiaRequestCallback
import com.garsatia.core.model.DeviceId
import com.garsatia.core.model.Events
import com.garsatia.core.model.MobileError
import com.garsatia.core.model.MobileReportRequest
import com.garsatia.core.model.SharedPackages
import com.garsatia.core.util.WorkRequestConfigurer
import com.garsatia.core.util.encoderdecoder.EventJsonHolder
import kotlinx.serialization.encodeToString
import java.util.concurrent.TimeUnit

internal class MobileReporterImpl(
    private val apiKey: String,
    private val context: Context,
    private val garsatiaRequest: InformationSender,
    private val garsatiaPackagesSharingRequest: InformationSender
) : EventTracker {

    companion object

    /**
     * Stays null until setSessionId is called; it is read when each request is built, so a change
     * affects only later requests.
     */
    private var currentSessionId: String? = null

    /**
     * Builds a new report on each call from the current session id and device id; the last
     * argument stays null here and reportError fills in the errors.
     */
    private fun buildReportRequest() = MobileReportRequest(
        "6.0.0-ravelinandroid",
        "android",
        currentSessionId,
        DeviceId.getInstance().getDeviceId(),
        null
    )

    override fun sendEvents(events: Events, callback: GarsatiaRequestCallback) {
        garsatiaRequest.buildRequest(events, currentSessionId, type = "clickstream")
            .send(callback)
    }

    override fun sendSharedPackages(
        sharedPackages: SharedPackages,
        callback: GarsatiaRequestCallback
    ) {
        // Null events and session id mean package lists go out without a session, unlike
        // sendEvents.
        garsatiaPackagesSharingRequest.buildRequest(
            null,
            null,
            sharedPackages,
            "clickstream"
        ).send(callback)
    }

    override fun setSessionId(sessionId: String?) {
        this.currentSessionId = sessionId
    }

    override fun reportError(mobileError: MobileError) {
        val requestBody = buildReportRequest().apply { setErrors(listOf(mobileError)) }

        val inputData = Data.Builder().putString("Api", apiKey)
            .putString("MobileReportRequest", EventJsonHolder.json().encodeToString(requestBody)).build()

        // The job waits until a network is connected; with a 10 second exponential backoff,
        // retries wait about 10, 20, then 40 seconds.
        val constraint = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        // Retries with exponential backoff once the device is connected
        val mobileReportWorker = OneTimeWorkRequest
            .Builder(MobileReportWorker::class.java)
            .setInputData(inputData)
            .setConstraints(constraint)
            .let(WorkRequestConfigurer::configure)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
            .build()

        // Each reportError call enqueues its own independent job, so repeated errors produce
        // repeated reports.
        WorkManager.getInstance(context).beginWith(mobileReportWorker).enqueue()
    }
}
