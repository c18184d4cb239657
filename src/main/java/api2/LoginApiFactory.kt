/*
 * Builds a LoginApi from a base URL and a caller-supplied OkHttpClient, using Jackson to convert
 * request and response bodies.
 */
package api2

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

object LoginApiFactory {

    fun create(baseUrl: String, client: OkHttpClient): LoginApi =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(JacksonConverterFactory.create())
            .build()
            .create(LoginApi::class.java)
}
