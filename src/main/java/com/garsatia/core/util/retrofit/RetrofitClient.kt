package com.garsatia.core.util.retrofit

import com.garsatia.core.util.encoderdecoder.EventJsonHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The SDK's Retrofit: its base URL and HTTP client, bodies in the SDK's JSON form. */
class RetrofitClient(client: OkHttpClient, baseUrl: String) {
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(EventJsonHolder.json().asConverterFactory("application/json".toMediaType()))
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
