package app.api3

import apicall.ApiCall
import app.json.JsonMapper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.create

/**
 * Product details of several products of the shop's catalog at once (the saved products of a pet
 * profile); the response body is a ProductCatalogResponse.
 */
class ProductDetailsClient(
    baseUrl: String,
    client: OkHttpClient,
    private val siteId: Int,
    private val languageAndRegion: String,
) {

    private val api = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JacksonConverterFactory.create(JsonMapper.json))
        .build()
        .create<ProductCatalogApi2>()

    /** The products with these ids, comma separated in one request, without Google Shopping discounts. */
    @Suppress("UNCHECKED_CAST")
    fun getProductDetails(productIds: List<String>): ApiCall =
        api.getProducts(siteId, languageAndRegion, false, productIds.joinToString(","), "YOUR_PRODUCT_CATALOG_API_KEY") as ApiCall
}
