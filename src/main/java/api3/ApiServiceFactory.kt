package api3

import app.json.JsonMapper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.create

object ApiServiceFactory {
    /**
     * The magazine models are Jackson models, so this service decodes with the app's Jackson mapper.
     */
    fun createService(baseUrl: String, client: OkHttpClient): MenuExportService =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(JacksonConverterFactory.create(JsonMapper.json))
            .build()
            .create<MenuExportService>()
}
