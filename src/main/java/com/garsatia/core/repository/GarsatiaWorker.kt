package com.garsatia.core.repository

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.garsatia.core.model.Events
import com.garsatia.core.repository.remote.FingerprintApi
import com.garsatia.core.util.encoderdecoder.EventJsonHolder
import java.io.IOException
import retrofit2.Call

/**
 * Sends again, from WorkManager, the events of a request that failed: the input holds the API key
 * ("Api") and the events as JSON ("Payload"). A server error or a network failure is retried with
 * the request's backoff; any other answer ends the work.
 */
internal open class GarsatiaWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    /** The endpoint of the SDK instance that enqueued the work; set by its send repository. */
    companion object {
        @Volatile
        var endpoint: FingerprintApi? = null
    }

    protected open fun createCall(api: FingerprintApi, apiKey: String?): Call<Void>? {
        val events = inputData.getString("Payload")?.let {
            EventJsonHolder.decoder.decodeFromString(Events.serializer(), it)
        } ?: return null
        return api.sendFingerprint("token $apiKey", events)
    }

    override fun doWork(): Result {
        val api = endpoint ?: return Result.failure()
        val call = try {
            createCall(api, inputData.getString("Api"))
        } catch (e: Exception) {
            null
        } ?: return Result.failure()
        return try {
            val response = call.execute()
            when {
                response.isSuccessful -> Result.success()
                response.code() == 429 || response.code() >= 500 -> Result.retry()
                else -> Result.failure()
            }
        } catch (e: IOException) {
            Result.retry()
        }
    }
}
