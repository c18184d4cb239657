/*
 * Wraps the suggestion endpoint for one site and language. The Retrofit service is built once, at
 * construction, using a Jackson converter backed by the shared JsonMapper. search adds the fixed
 * site, language and highlight value to each query.
 */
package search

import app.json.JsonMapper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

class SearchSuggestClient(
    private val baseUrl: String,
    private val client: OkHttpClient,
    private val siteId: Int,
    private val language: String
) {
    private val highlight = 1
    private var page = 1
    private var pageSize = 100
    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so baseUrl must meet that
     * rule or construction fails.
     */
    private val api: SuggestApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JacksonConverterFactory.create(JsonMapper.instance()))
        .build()
        .create(SuggestApi::class.java)

    /**
     * Returns an unexecuted Call; the caller decides whether to run it synchronously or enqueue
     * it.
     */
    fun search(query: String, uId: String,include3p:Boolean) =
        api.suggest(siteId, language, query, highlight, uId,include3p)
}
