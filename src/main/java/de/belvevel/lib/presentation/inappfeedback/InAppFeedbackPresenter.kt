/*
 * Holds the three answers the feedback form reports and sends them on submit. The init block
 * registers this object as both the data listener and the action listener of the view, so
 * constructing it is enough to wire it up. Each selection also logs an analytics action with the
 * chosen value. onSubmit builds an InAppFeedbackClient, enqueues a Retrofit call and passes its
 * outcome to Listener as onSuccess or onError.
 */
package de.belvevel.lib.presentation.inappfeedback

import android.os.Build
import app.api3.InAppFeedbackClient
import app.auth.SessionClientProvider
import app.locale.CountryManager
import app.analytics.Analytics
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.inappfeedback.InAppFeedbackRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InAppFeedbackPresenter(inAppFeedbackView: InAppFeedbackView, private val staticConfig: StaticConfig, private val countryManager: CountryManager, val listener: Listener, private val httpClientHelper: SessionClientProvider) : InAppFeedbackView.DataListener, InAppFeedbackView.ViewActionListener {
    /**
     * Each of these stays uninitialized until the view reports a value for it, and onSubmit checks
     * all three before sending.
     */
    lateinit var feedbackType: String
    lateinit var usability: String
    lateinit var feedback: String
    override fun onReasonSelected(reason: String) {
        feedbackType = reason
        Analytics.trackAction("app.customer_feedback.intention.click: " + reason, null)
    }

    override fun onEaseOfUseSelected(easeOfUse: String) {
        usability = easeOfUse
        Analytics.trackAction("app.customer_feedback.rating.click: " + easeOfUse, null)
    }

    override fun onFeedbackChanged(feedback: String) {
        this.feedback = feedback
    }

    override fun onSubmit() {
        Analytics.trackAction("app.customer_feedback.click: submit", null)
        // A client is built on every submit, so the base URL and the current country's siteId are
        // read fresh each time.
        val client = httpClientHelper.getSessionRenewalClientCallAlways()
        val baseUrl = staticConfig.apiUrls.customerSettings.baseUrl
        val countryId = countryManager.getCurrentCountry().siteId
        val inAppFeedbackClient = InAppFeedbackClient(baseUrl, client, countryId)
        val osVersion: String = Build.VERSION.RELEASE
        // If any of the three answers was never reported, no request is enqueued, and neither
        // onSuccess nor onError is called.
        if (this::feedbackType.isInitialized && this::usability.isInitialized && this::feedback.isInitialized) {
            inAppFeedbackClient.submitFeedback(InAppFeedbackRequestBody(feedbackType, usability, feedback, osVersion, "35.0.0")).enqueue(responseCallback)
        }
    }

    private val responseCallback: Callback<ResponseBody?> = object : Callback<ResponseBody?> {
        override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
            listener.onError()
        }

        override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
            // A successful status with a null body still counts as an error. For example, a 204
            // reply gives response.body() == null, so the code goes to onError.
            if (response.isSuccessful && response.body() != null) {
                listener.onSuccess()
            } else {
                listener.onError()
            }
        }

    }

    interface Listener {
        fun onSuccess()
        fun onError()
    }

    /**
     * This runs after the property initializers above it, so responseCallback already exists once
     * the view can trigger onSubmit.
     */
    init {
        inAppFeedbackView.dataListener = this
        inAppFeedbackView.viewActionListener = this
    }
}
