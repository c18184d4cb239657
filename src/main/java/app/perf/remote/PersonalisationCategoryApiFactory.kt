package app.perf.remote

import json.JsonMapper
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object PersonalisationCategoryApiFactory {

    fun create(baseUrl: String, client: OkHttpClient): PersonalisationCategoryApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(Tf.a_2.g(JsonMapper.get()))
        .build()
        .create(PersonalisationCategoryApi::class.java)
}
