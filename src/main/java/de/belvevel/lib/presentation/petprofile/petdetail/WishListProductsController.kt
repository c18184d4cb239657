/*
 * Sets up a vertical RecyclerView for saved products and fills it with details for at most the
 * first four product ids. The init block configures the layout and spacing, then starts
 * loadProducts at once. A successful result is bound through a WishListAdapter with this
 * controller as the click listener, and each outcome is reported to WishListView. A product click
 * opens the native product detail screen and tracks an analytics event.
 */
package de.belvevel.lib.presentation.petprofile.petdetail

import de.belvevel.R
import android.content.Context
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api3.ProductDetailsClient
import apicall.ApiCall
import apicall.ApiCallback
import apicall.ApiResponse
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.pdp.detailv2.Product
import de.belvevel.lib.api.model.pdp.detailv2.ProductCatalogResponse
import de.belvevel.lib.presentation.pdp.ProductDetailActivity
import app.core.UrlParser
import app.locale.CountryManager
import app.auth.SessionClientProvider
import app.analytics.Analytics
import app.dialogs.BottomSpacingItemDecoration
import app.url.UrlManager

/**
 * recyclerView may be null; every view call is then skipped, while the network load and listener
 * reporting still run.
 */
class WishListProductsController(private val productIds: List<String>,
                                 private val countryManager: CountryManager,
                                 private val config: StaticConfig,
                                 private val recyclerView: RecyclerView?,
                                 private val context: Context,
                                 val wishListener: WishListView,
                                 private val httpClientHelper: SessionClientProvider,
                                 private val urlManager: UrlManager
) : WishListAdapter.OnProductClickListener {
    init {
        val layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.itemAnimator = DefaultItemAnimator()
        recyclerView?.isNestedScrollingEnabled = false
        // The decoration is added only when none is present, so building a new controller on the
        // same RecyclerView does not stack extra bottom spacing.
        if (recyclerView?.itemDecorationCount == 0) {
            // The margin dimension is truncated to whole pixels for the decoration.
            val h: Int = context.getResources().getDimension(R.dimen.margin_min).toInt()
            recyclerView?.addItemDecoration(BottomSpacingItemDecoration(h))
        }
        loadProducts()
    }


    private fun loadProducts() {
        val webService = ProductDetailsClient(config.apiUrls.shopProductCatalogApi,
                httpClientHelper.plainClient, countryManager.getCurrentCountry().siteId, config.websites.languageAndRegion)
        // Caps the request at four ids: six ids send the first four, and three ids send all three.
        val maxProducts = if (productIds.size > 4) productIds.take(4) else productIds
        webService.getProductDetails(maxProducts).enqueue(object : ApiCallback {
            override fun onResponse(call: ApiCall, response: ApiResponse) {
                // The body is checked before the cast. A missing products list is reported as a
                // load error, the same as a failed status.
                if (response.isSuccessful() && response.body() != null) {
                    val productCatalogResponse: ProductCatalogResponse = response.body() as ProductCatalogResponse
                    val products = productCatalogResponse.products
                    if (products != null) {
                        bindAdapter(products)
                        wishListener.onLoadSuccess()
                    } else {
                        wishListener.onLoadError()
                    }
                } else {
                    wishListener.onLoadError()
                }
            }

            override fun onFailure(call: ApiCall, t: Throwable) {
                wishListener.onLoadError()
            }
        })
    }

    private fun bindAdapter(products: List<Product>) {
        // Each successful load installs a new adapter. With a null recyclerView nothing is shown,
        // but onLoadSuccess is still called.
        recyclerView?.adapter = WishListAdapter(context, config, products, this)
    }

    interface WishListView {
        fun onLoadSuccess()
        fun onLoadError()
    }

    private fun trackEvent(tag: String, product: Product) {
        val eventValues = HashMap<String, String?>()
        // Fills the product slot of the analytics string; shopIdentifier 123 gives ";123;;;;".
        eventValues["&&products"] = ";{pid};;;;".replace("{pid}", product.shopIdentifier.toString())
        eventValues["app.pagename"] = "app.saved_products"
        Analytics.trackAction(tag, eventValues)
    }

    override fun onProductClick(product: Product) {
        val path = product.path
        val absUrl = urlManager.toAbsoluteUrl(path)
        // Passes both the relative path and the absolute URL, plus the first path segment of that
        // absolute URL.
        ProductDetailActivity.start(context, product.shopIdentifier.toString(), product.path,
                absUrl, absUrl.let { UrlParser.getFirstPathSegment(it) })
        trackEvent("app.saved_products.click: open_native_pdp", product)
    }

}
