/*
 * Builds a BackendApi on a new Retrofit instance for the given base URL and client, using the
 * app's JSON converter.
 */
package backend

import app.util.JsonConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.create

object BackendApiFactory {
    fun createApi(baseUrl: String, client: OkHttpClient): BackendApi =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(JsonConfig.getConverterFactory())
            .build()
            .create<BackendApi>()
}
