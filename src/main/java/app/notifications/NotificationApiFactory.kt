/*
 * Builds NotificationApi on Retrofit with the caller's base URL and OkHttp client.
 */
package app.notifications

import app.json.JsonMapper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.create

object NotificationApiFactory {
    /**
     * Bodies go through the shared JsonMapper, so unknown JSON fields are skipped, and Retrofit
     * rejects a base URL whose path lacks a trailing slash.
     */
    fun createApi(baseUrl: String, client: OkHttpClient): NotificationApi =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(JacksonConverterFactory.create(JsonMapper.json))
            .build()
            .create<NotificationApi>()
}
