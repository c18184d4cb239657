package leveltwo

import app.api3.ShoppingCategoriesClient
import app.auth.SessionClientProvider
import app.contextapi.ConfigStore
import app.locale.CountryManager
import de.belvevel.lib.api.model.shoppingcategories.ShoppingCategoriesModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the shop's category tree (the level-two headers with their children) for the current
 * country and hands it to the listener. Without a category base URL in the static config nothing
 * is requested.
 */
class LevelTwoCategoriesUtil(
    private val configStore: ConfigStore,
    private val countryManager: CountryManager,
    private val httpClientHelper: SessionClientProvider,
) {

    fun loadCategories(listener: LevelTwoCategoriesListener) {
        val staticConfig = configStore.staticConfig
        val baseUrl = staticConfig.apiUrls.category?.baseUrl ?: return
        listener.onLoadingStarted()
        ShoppingCategoriesClient(baseUrl, httpClientHelper.plainClient)
            .getShoppingCategories(countryManager.getCurrentCountry().siteId, staticConfig.websites.languageAndRegion)
            .enqueue(object : Callback<ShoppingCategoriesModel> {
                override fun onResponse(call: Call<ShoppingCategoriesModel>, response: Response<ShoppingCategoriesModel>) {
                    // A failed or empty answer leaves the level-two list as it is.
                    val body = response.body()
                    if (response.isSuccessful && body != null && body.header.isNotEmpty()) {
                        listener.onCategoriesResponse(body)
                    }
                }

                override fun onFailure(call: Call<ShoppingCategoriesModel>, t: Throwable) {
                }
            })
    }

    interface LevelTwoCategoriesListener {
        fun onLoadingStarted()

        fun onCategoriesResponse(categoriesResponse: ShoppingCategoriesModel)

        fun isLevelTwoVisible(): Boolean
    }
}
