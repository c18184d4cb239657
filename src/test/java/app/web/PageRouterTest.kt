/*
 * Builds PageRouter from a ConfigStore whose static config is fetched from a short-lived
 * ShopStandIn server and then altered so that fqURL is SHOP plus /de. Each test makes its own
 * router and feeds it full URLs under that base, checking page types, category pages, native paths
 * and the home path. The server is already stopped when the router is used, so routing runs from
 * the stored config alone.
 */
package app.web

import app.api3.ContextConfigApi
import app.contextapi.ConfigStore
import app.util.JsonConfig
import backend.ShopStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/** How an incoming link is classified before DeepLinkingActivity picks a screen for it. */
@RunWith(RobolectricTestRunner::class)
class PageRouterTest {

    /** The shop's static config as the backend stand-in serves it, on a shop with the base path "/de". */
    private fun router(): PageRouter {
        // The server lives only for the fetch; the finally block stops it even if the fetch
        // throws.
        val server = ShopStandIn.startServer(0)
        try {
            val config = runBlocking {
                // Here the base URL ends in config/, so the config path resolves under that
                // prefix; the scalars converter comes before JSON so that plain string types are
                // not parsed as JSON.
                Retrofit.Builder().baseUrl(server.baseUrl() + "config/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(JsonConfig.getConverterFactory()).build()
                    .create(ContextConfigApi::class.java).fetchStaticConfig(1, "de_DE")
            }
            val store = ConfigStore()
            // copy keeps the rest of the served config and replaces only fqURL, so every URL below
            // is read against SHOP plus /de.
            store.staticConfig = config.copy(paths = config.paths.copy(fqURL = "$SHOP/de"))
            return PageRouter(store)
        } finally {
            server.stop()
        }
    }

    @Test
    fun linksResolveToTheirPageTypeInOrder() {
        val router = router()
        // All URLs but the gamification one differ only in their path under the base; a null URL
        // gives UNKNOWN rather than throwing.
        assertEquals(PageRouter.PageType.PRODUCT_DETAILS, router.getPageType("$SHOP/de/shop/dogs/dry_food/12345"))
        assertEquals(PageRouter.PageType.CHECKOUT_OVERVIEW, router.getPageType("$SHOP/de/checkout/cart"))
        assertEquals(PageRouter.PageType.CHECKOUT_FINISH, router.getPageType("$SHOP/de/checkout/finish"))
        assertEquals(PageRouter.PageType.APP_INBOX_NOTIFICATION, router.getPageType("$SHOP/de/app-inbox"))
        assertEquals(PageRouter.PageType.GAMIFICATION, router.getPageType("https://www.playable.com/summer"))
        assertEquals(PageRouter.PageType.GAME_OVERLAY, router.getPageType("$SHOP/de/game/play"))
        assertEquals(PageRouter.PageType.UNKNOWN, router.getPageType(null))
    }

    @Test
    fun onlyTwoLevelShopPathsAreCategoriesAndNativePathsAreSeparate() {
        val router = router()
        // The trailing slash still leaves two levels under shop; a third or fourth level is not a
        // category.
        assertTrue(router.isCategoryPage("$SHOP/de/shop/dogs/"))
        assertFalse(router.isCategoryPage("$SHOP/de/shop/dogs/dry_food"))
        assertFalse(router.isCategoryPage("$SHOP/de/shop/dogs/dry_food/12345"))
        assertTrue(router.isNativePath("$SHOP/de/native/home"))
        assertFalse(router.isNativePath("$SHOP/de/shop/dogs"))
        assertTrue(router.isHomePath("$SHOP/de/"))
        assertFalse(router.isHomePath("native://host/"))
    }

    private companion object {
        const val SHOP = "https://shop.example.de"
    }
}
