/*
 * Builds a Retrofit client for PersonalisationApi on the given base URL and OkHttp client,
 * decoding bodies with the converter from JsonConfig.
 */
package app.perf.remote

import app.util.JsonConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object PersonalisationApiFactory {

    fun create(baseUrl: String, client: OkHttpClient): PersonalisationApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JsonConfig.getConverterFactory())
        .build()
        .create(PersonalisationApi::class.java)
}
