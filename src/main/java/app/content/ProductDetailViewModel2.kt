package app.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api3.ProductCatalogApi2
import app.cart.ShoppingCart
import app.contextapi.ConfigStore
import app.locale.CountryManager
import app.model.AnalysisModel
import app.model.ProductCatalogModel
import app.product2.ProductDetailState
import app.productdetail.mapping.toProductListing
import app.product2.ShareEvent
import ixnobex.IxnobexToggle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pdp.details.ProductDetailArguments
import retrofit2.awaitResponse

/**
 * Drives the product detail screen: loads the product named by the navigation arguments from the
 * shop catalogue, keeps the selected tab and the visible tabs, and sends share and fallback events.
 */
class ProductDetailViewModel2(
    private val productCatalogApi: ProductCatalogApi2,
    private val countryManager: CountryManager,
    private val contextConfigData: ConfigStore,
    private val shoppingCart: ShoppingCart,
    private val ixnobexToggle: IxnobexToggle,
) : ViewModel() {
    private val state = MutableStateFlow(ProductDetailState())
    val uiState: StateFlow<ProductDetailState> = state.asStateFlow()
    private val events = MutableSharedFlow<ShareEvent>()
    val eventFlow: SharedFlow<ShareEvent> = events.asSharedFlow()

    fun loadProduct(arguments: ProductDetailArguments) {
        // The navigation state starts with an empty id before any product was chosen.
        if (arguments.productId.isEmpty()) return
        state.update { it.copy(isLoading = true, arguments = arguments) }
        viewModelScope.launch {
            val catalog = try {
                productCatalogApi.getProducts(
                    countryManager.getCurrentCountry().siteId,
                    contextConfigData.staticConfig.websites.languageAndRegion,
                    arguments.variantIdGoogleABD != null,
                    arguments.productId,
                    "YOUR_PRODUCT_CATALOG_API_KEY",
                ).awaitResponse().body()?.toProductListing(shoppingCart, isIxnobexEnabled = ixnobexToggle.isIxnobexEnabled())
            } catch (e: Exception) {
                null
            }
            val product = catalog?.products?.firstOrNull()
            if (catalog == null || product == null) {
                // Without product data the page is shown on the web when a url is known.
                events.emit(if (arguments.url != null) ShareEvent.Retry else ShareEvent.Dismiss)
                return@launch
            }
            state.update {
                it.copy(
                    isLoading = false,
                    productDetails = catalog,
                    articleAnalyticalComponents = analyticalComponents(catalog),
                ).withVisibleTabs()
            }
        }
    }

    /** Empty analyses are left out; the key is the article's item id. */
    private fun analyticalComponents(catalog: ProductCatalogModel): Map<Long, List<AnalysisModel>> =
        catalog.products?.firstOrNull()?.articles.orEmpty()
            .filter { !it.analysis.isNullOrEmpty() }
            .associateBy({ it.itemId }, { it.analysis!! })

    fun onTabChanged(position: Int) {
        state.update { current ->
            current.tabs.getOrNull(position)?.let { current.copy(selectedTab = it.item) } ?: current
        }
    }

    fun onShareClick() {
        val url = state.value.arguments?.url ?: return
        viewModelScope.launch { events.emit(ShareEvent.Share(url)) }
    }
}
