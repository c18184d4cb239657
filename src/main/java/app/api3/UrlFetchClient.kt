/*
 * Holds one target URL with its Referer and Cookie values and fetches it through a UrlApi proxy
 * built on a slash-terminated base URL.
 */
package app.api3

import retrofit2.converter.jackson.JacksonConverterFactory
import app.json.JsonMapper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.create

class UrlFetchClient(
    baseUrl: String,
    private val url: String,
    private val referer: String,
    private val cookie: String?,
    client: OkHttpClient,
) {
    private val _baseUrl = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"

    private val _api: UrlApi = Retrofit.Builder()
        .baseUrl(_baseUrl)
        .client(client)
        .addConverterFactory(JacksonConverterFactory.create(JsonMapper.json))
        .build()
        .create<UrlApi>()

    fun fetchUrl() = _api.fetchUrl(
        url = url,
        referer = referer,
        cookie = cookie,
    )
}
