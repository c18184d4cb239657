package com.garsatia.core.repository

import android.content.Context
import androidx.work.WorkerParameters
import com.garsatia.core.model.MobileReportRequest
import com.garsatia.core.repository.remote.FingerprintApi
import com.garsatia.core.util.encoderdecoder.EventJsonHolder
import retrofit2.Call

/** Sends a mobile error report: the input holds the API key ("Api") and the report as JSON ("MobileReportRequest"). */
internal class MobileReportWorker(context: Context, params: WorkerParameters) : GarsatiaWorker(context, params) {
    override fun createCall(api: FingerprintApi, apiKey: String?): Call<Void>? {
        val report = inputData.getString("MobileReportRequest")?.let {
            EventJsonHolder.decoder.decodeFromString(MobileReportRequest.serializer(), it)
        } ?: return null
        return api.sendMobileReport("token $apiKey", report)
    }
}
