package app.recommendation

import Qf.d_2
import Qf.E_2
import Wf.f_2
import Wf.s_2
import Wf.t_2
import de.belvevel.lib.api.model.recommendation.RecoResponseItem

/**
 * All four calls share one endpoint and differ only in their query parameters; the first two
 * suspend, the last two do not.
 */
interface RecommendationApi {
    @f_2("v4/sites/{site_id}/{language}/pages/{page_type}/recommendations")
    suspend fun getRecommendationsByProduct(
        @s_2("site_id") siteId: Int,
        @s_2("language") language: String,
        @s_2("page_type") pageType: String,
        @t_2("product_id") productId: String?,
        @t_2("user_id") userId: String?,
    ): E_2<List<RecoResponseItem>>


    /**
     * Cart contents travel as one cart_products query string, not as a list.
     */
    @f_2("v4/sites/{site_id}/{language}/pages/{page_type}/recommendations")
    suspend fun getRecommendationsByCart(
        @s_2("site_id") siteId: Int,
        @s_2("language") language: String,
        @s_2("page_type") pageType: String,
        @t_2("cart_products") cartProducts: String?,
        @t_2("user_id") userId: String?,
    ): E_2<List<RecoResponseItem>>

    @f_2(
        "v4/sites/{site_id}/{language}/pages/{page_type}/recommendations"
    )
    fun fetchRecommendations(
        @s_2("site_id") siteId: Int,
        @s_2("language") language: String,
        @s_2("page_type") pageType: String,
        @t_2("user_id") userId: String?
    ): d_2<List<RecoResponseItem>>

    @f_2(
        "v4/sites/{site_id}/{language}/pages/{page_type}/recommendations"
    )
    /**
     * Same path as fetchRecommendations, with pet_type and pet_id added as query parameters.
     */
    fun fetchPetRecommendations(
        @s_2("site_id") siteId: Int,
        @s_2("language") language: String,
        @s_2("page_type") pageType: String,
        @t_2("pet_type") petType: String?,
        @t_2("pet_id") petId: Long?,
        @t_2("user_id") userId: String?
    ): d_2<List<RecoResponseItem>>
}
