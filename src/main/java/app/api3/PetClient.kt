/*
 * Builds an ArticleMenuApi proxy that decodes with the shared JsonMapper.json. It offers two
 * fetches, each of which adds its own fixed key.
 */
package app.api3

import retrofit2.converter.jackson.JacksonConverterFactory
import app.json.JsonMapper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.create

class PetClient(
    baseUrl: String,
    client: OkHttpClient
) {

    private val _api = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JacksonConverterFactory.create(JsonMapper.json))
        .build()
        .create<ArticleMenuApi>()

    /**
     * Forwards site, locale and category, with a fixed 5 as the third argument and the article
     * key.
     */
    fun fetchPetList(siteId: Int, locale: String?, category: String?) =
        _api.getArticleExport(siteId, locale, 5, category, "YOUR_ARTICLE_API_KEY")

    /**
     * Passes petType as the third argument and sends a different key from the one fetchPetList
     * uses.
     */
    fun fetchPetType(siteId: Int, locale: String?, petType: String) =
        _api.getMenuExport(siteId, locale, petType, "YOUR_MENU_API_KEY")

    companion object
}
