/*
 * Wraps a RecommendationApi built on the given base URL and OkHttp client. The user id is fixed at
 * construction, so every request from one instance carries the same id. Callers choose a PageType,
 * whose value becomes the page_type path segment, and receive a Call that has not been executed.
 */
package app.recommendation

import app.util.JsonConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class RecommendationClient(baseUrl: String, client: OkHttpClient, private val userId: String?) {
    /**
     * The name and the value sent can differ, for example NATIVE_CART sends mobile_cart_overview.
     */
    enum class PageType(val value: String) {
        NATIVE_PDP("native_pdp"),
        MOBILE_HOME("mobile_home"),
        NATIVE_CART("mobile_cart_overview"),
        MOBILE_SAVED_PRODUCTS("mobile_saved_products"),
        NATIVE_MY_PET_DETAIL_PAGE("native_my_pet_detail_page"),
        MOBILE_SEARCH_HOME("mobile_search_home")
    }

    /**
     * Built once per client; Retrofit rejects a baseUrl that does not end in a slash.
     */
    private var api = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JsonConfig.getConverterFactory())
        .build()
        .create(RecommendationApi::class.java)

    fun getRecommendations(siteId: Int, language: String, pageType: PageType) =
        api.fetchRecommendations(siteId, language, pageType.value, userId)

    /**
     * Pet filters are placed between the page type and the stored user id to match the parameter
     * order of fetchPetRecommendations.
     */
    fun getRecommendationsForPet(
        siteId: Int,
        language: String,
        pageType: PageType,
        petType: String?,
        petId: Long?,
    ) = api.fetchPetRecommendations(
        siteId,
        language,
        pageType.value,
        petType,
        petId,
        userId,
    )
}
