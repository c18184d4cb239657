/*
 * Builds the checkout HTTP service: a Retrofit instance rooted at the URL manager's base URL,
 * using the session provider's uncached plain client and scalar conversion, from which a
 * CheckoutApi implementation is generated.
 */
package app.api

import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.auth.SessionClientProvider
import app.checkout.CheckoutApi
import app.url.UrlManager

interface ApiServiceFactory {

    companion object Creator {
        fun createApiService(
            httpClientHelper: SessionClientProvider,
            urlManager: UrlManager,
        ): CheckoutApi =
            Retrofit.Builder()
                .baseUrl(urlManager.baseUrl)
                .client(httpClientHelper.plainClientWithoutCache)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(CheckoutApi::class.java)

    }
}
