package backend

import api.ProductCatalogApi
import app.api3.ContextConfigApi
import app.api3.PetProfileClient
import app.cart.CartApi
import app.checkout.CheckoutApi
import app.util.JsonConfig
import com.fasterxml.jackson.databind.ObjectMapper
import coupon.CouponService
import de.belvevel.lib.api.api.params.CartApiBody
import de.belvevel.lib.api.api.params.CouponApiBody
import de.belvevel.lib.api.model.petprofile.profile.PetProfileParamBody
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/** The backend stand-in answers through the app's own Retrofit interfaces and models. */
@OptIn(ExperimentalSerializationApi::class)
class ShopStandInTest {
    private val server = ShopStandIn.startServer(0)

    private fun <T> api(type: Class<T>, base: String = server.baseUrl()): T =
        Retrofit.Builder().baseUrl(base).addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(JsonConfig.getConverterFactory()).build().create(type)

    @After
    fun stop() = server.stop()

    @Test
    fun staticConfigPointsBackAtTheServerAndSearchFilters() = runBlocking {
        val config = api(ContextConfigApi::class.java, server.baseUrl() + "some/path/").fetchStaticConfig(1, "de_DE")
        assertTrue(config.apiUrls.cart.baseUrl.startsWith(server.baseUrl()))
        assertEquals("de_DE", config.websites.languageAndRegion)

        val catalog = api(ProductCatalogApi::class.java, config.apiUrls.shopProductCatalogApi)
        val all = catalog.searchProducts(1, "de_DE", "", "wet food", null, 1, 50, "price", null, null, "key").body()!!
        val brand = catalog.searchProducts(1, "de_DE", "", "wet food", "brand=Whisker Farm", 1, 50, "current_price", null, null, "key").body()!!
        assertEquals(4, all.pagination!!.resultCount)
        assertEquals(2, brand.products!!.size)
        assertTrue(brand.products!!.all { it.brands == listOf("Whisker Farm") })
        val prices = all.products!!.map { it.articles.first().offers.first().price.value }
        assertEquals(prices.sorted(), prices)
    }

    @Test
    fun cartSumsItsLinesAndAValidCouponLowersTheTotal() = runBlocking {
        val sid = api(CheckoutApi::class.java).fetchSessionId().body()!!
        val cart = api(CartApi::class.java, server.baseUrl() + "cart/")
        cart.updateCart(sid, 1, CartApiBody(1000010, 2, false, "", false, null), "application/json")
        val model = cart.updateCart(sid, 1, CartApiBody(1000080, 1, false, "", false, null), "application/json").body()!!
        assertEquals(2 * 11.99 + 4.79, model.summary!!.subTotal!!, 0.001)
        assertEquals(3, model.summary!!.articleCount)

        val coupons = api(CouponService::class.java, server.baseUrl() + "cart/")
        assertEquals(400, coupons.addCouponSuspend(CouponApiBody("NOPE"), sid, 1).code())
        val withCoupon = coupons.addCouponSuspend(CouponApiBody("WELCOME10"), sid, 1).body()!!
        assertEquals(model.summary!!.grandTotal!! - 2.88, withCoupon.summary!!.grandTotal!!, 0.001)
        val removed = coupons.removeCoupon(sid, 1, "WELCOME10").body()!!
        assertEquals(model.summary!!.grandTotal!!, removed.summary!!.grandTotal!!, 0.001)
    }

    @Test
    fun petProfilesAreKeptPerCustomerWithTheirCatalogueEntries() {
        val form = FormBody.Builder().add("grant_type", "authorization_code").add("code", "c").build()
        val token = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "auth/protocol/openid-connect/token").post(form).build())
            .execute().use { ObjectMapper().readTree(it.body!!.string())["access_token"].asText() }
        val http = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
        val pets = PetProfileClient(server.baseUrl() + "pets/", "de-DE", "127.0.0.1", http)
        assertEquals(400, pets.createPetProfile(PetProfileParamBody(name = "Rex", petType = 99)).execute().code())
        val rex = pets.createPetProfile(PetProfileParamBody(name = "Rex", petType = 1, breed = 102, favouriteFoodBrands = listOf(4)))
            .execute().body()!!
        assertEquals("Beagle", rex.breed!!.translation)
        assertEquals(listOf("Trailhound"), rex.favouriteFoodBrands!!.map { it.translation })
        assertEquals(listOf(rex.id), pets.getPetProfiles().execute().body()!!.map { it.id })
        pets.deletePetProfile(rex.id).execute()
        assertTrue(pets.getPetProfiles().execute().body()!!.isEmpty())
    }
}
