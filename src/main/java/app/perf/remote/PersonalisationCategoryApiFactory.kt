/*
 * Builds a Retrofit client for PersonalisationCategoryApi on the given base URL and OkHttp client.
 * Unlike the offers factory, it decodes with a Jackson converter over the JsonMapper instance.
 */
package app.perf.remote

import app.json.JsonMapper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

object PersonalisationCategoryApiFactory {

    fun create(baseUrl: String, client: OkHttpClient): PersonalisationCategoryApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JacksonConverterFactory.create(JsonMapper.get()))
        .build()
        .create(PersonalisationCategoryApi::class.java)
}
