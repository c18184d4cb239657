/*
 * Loads the content of the third category level and pushes it to a LevelThreePresenterView;
 * loading starts in init, so constructing the presenter already sends the request. With a pet, a
 * coroutine in the view's lifecycle scope calls RemoteRequestSender and wraps the result in
 * PersonalisedCategoryItem. Otherwise a Retrofit call fetches the shopping category tree, and
 * CategoriesResponseCallback binds the header matching the path or opens the path as a web page.
 * trackProductGroup is separate and runs only when the view asks for it after a bind.
 */
package de.belvevel.lib.presentation.shoppingcategories.levelthree

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.api3.ShoppingCategoriesClient
import app.auth.SessionClientProvider
import app.contracts.DataSourceFactory
import app.core.ConsentPrefs
import app.locale.CountryManager
import app.network.NetworkUtils
import app.perf.remote.RemoteRequestSender
import app.dorrilio.PetTypeItem
import app.url.UrlManager
import apiresult.fold
import de.belvevel.lib.R
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.personalisation.PersonalisedCategoriesResponse
import de.belvevel.lib.api.model.shoppingcategories.ShoppingCategoriesModel
import de.belvevel.lib.api.model.shoppingcategories.model.CategoryBaseItem
import de.belvevel.lib.api.model.shoppingcategories.model.Special
import de.belvevel.lib.api.model.shoppingcategories.model.Header
import de.belvevel.lib.api.model.tracking.ProductGroupTrackingBody
import de.belvevel.lib.presentation.base.BaseWebActivity
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tracking.TrackingApi
import tracking3.BackendTracker

class LevelThreePresenter(
    private val activity: Activity,
    staticConfig: StaticConfig,
    countryManager: CountryManager,
    categoryPath: String,
    petTypeItem: PetTypeItem?,
    personalisationRepository: RemoteRequestSender?,
    viewLifecycleOwner: LifecycleOwner?,
    listener: LevelThreePresenterView,
    private val backendTracker: BackendTracker,
    httpClientHelper: SessionClientProvider,
    private val consentDataProvider: ConsentPrefs,
    private val urlManager: UrlManager,
    private val sidCookieUtil: DataSourceFactory
) {

    init {
        // The plain client is used only by the category-tree request.
        val httpClient = httpClientHelper.plainClient
        // With a selected pet the personalised categories are loaded, otherwise the category tree.
        if (petTypeItem != null) {
            // The coroutine is cancelled when the view lifecycle ends. With a null owner or a null
            // repository no request is made and the view gets no callback at all.
            viewLifecycleOwner?.lifecycleScope?.launch {
                personalisationRepository?.sendRequest(
                    sidCookieUtil.scope.value as String,
                    countryManager.getCurrentCountry().siteId,
                    staticConfig.websites.languageAndRegion,
                    petTypeItem.type.name,
                    true
                )?.fold(
                    onFailure = { listener.showError() },
                    onSuccess = { response ->
                        listener.bind(PersonalisedCategoryItem(response, petTypeItem))
                        listener.dismissError()
                    }
                )
            }
        } else {
            // Without a configured category base URL nothing is requested and the view stays
            // without data or error.
            staticConfig.apiUrls.category?.baseUrl?.let {
                ShoppingCategoriesClient(it, httpClient)
                    .getShoppingCategories(countryManager.getCurrentCountry().siteId, staticConfig.websites.languageAndRegion)
                    .enqueue(CategoriesResponseCallback(listener, categoryPath))
            }
        }
    }

    /**
     * Inner so that it can reach the presenter's activity and urlManager.
     */
    private inner class CategoriesResponseCallback(private val listener: LevelThreePresenterView, private val categoryPath: String) : Callback<ShoppingCategoriesModel> {
        private fun handleModel(shoppingCategoriesModel: ShoppingCategoriesModel) {
            // An empty path falls back to the first header's own path, so that header always
            // matches; with headers "dogs" and "cats", "" resolves to "dogs".
            var finalPath: String = categoryPath
            if (finalPath.isEmpty()) {
                finalPath = shoppingCategoriesModel.header[0].path
            }
            val headers = mutableListOf<Header>()
            // Every header with the path is collected, but only the first is bound, so duplicates
            // are ignored.
            for (header in shoppingCategoriesModel.header) {
                if (header.path == finalPath) {
                    headers.add(header)
                }
            }

            if (headers.size != 0) {
                listener.bind(headers.firstOrNull())
            } else {
                // No matching category: open the path as a web page instead
                BaseWebActivity.startWebActivity(activity, urlManager.toAbsoluteUrl(finalPath))
                // Finishing the host removes this screen, so going back from the web page skips
                // it.
                activity.finish()
            }
        }

        override fun onFailure(call: Call<ShoppingCategoriesModel>, t: Throwable) {
            // The error screen is shown only while a network is available; offline, a failed call
            // leaves the screen unchanged.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                listener.showError()
            }
        }

        override fun onResponse(call: Call<ShoppingCategoriesModel>, response: Response<ShoppingCategoriesModel>) {
            val shoppingCategoriesModel = response.body()
            // A non-2xx status or an empty body counts as failure. dismissError also runs after
            // handleModel has opened a web page and finished the activity.
            if (response.isSuccessful && shoppingCategoriesModel != null) {
                handleModel(shoppingCategoriesModel)
                listener.dismissError()
            } else {
                listener.showError()
            }
        }
    }

    /**
     * The consent flag is passed along with the event, and the body is built inside a lambda
     * rather than up front.
     */
    fun trackProductGroup(extId: String) {
        backendTracker.send(
            consentDataProvider.isPerformanceConsent(),
            TrackingApi.TrackingEvent.ProductGroupView { ProductGroupTrackingBody(extId) }
        )
    }

    interface LevelThreePresenterView {
        fun showError()
        fun dismissError()
        fun bind(categoryChild: CategoryBaseItem?)
    }

    /**
     * Adapts a personalised response to CategoryBaseItem: extId is read once at construction,
     * while children and title are read again on every access.
     */
    class PersonalisedCategoryItem(
        private val response: PersonalisedCategoriesResponse,
        private val petType: PetTypeItem
    ) : CategoryBaseItem {

        override val extId: String = response.l2Category.extId
        override val children: List<CategoryBaseItem>
            get() = response.l3categories
        override val title: String
            get() = petType.title
        /**
         * Has no path and no image URL; the icon comes from the pet type, and other pet types get
         * null.
         */
        override val path: String = ""
        override fun getImageUrl(basePictureUrl: String, screenWidth: Int): String? = null
        override val imageResourceId: Int?
            get() = when (petType.type) {
                app.core.PetType.DOGS -> R.drawable.ic_l3_dog
                app.core.PetType.CATS -> R.drawable.ic_l3_cat
                app.core.PetType.BIRDS -> R.drawable.ic_l3_birds
                app.core.PetType.FISH -> R.drawable.ic_l3_fish
                app.core.PetType.HORSES -> R.drawable.ic_l3_horses
                app.core.PetType.RODENTS -> R.drawable.ic_l3_rodents
                else -> null
            }

        override val pictureFile = null
        override val specials: List<Special> = emptyList()
        override val animalType = null
    }
}
