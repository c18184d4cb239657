package app.api

import Qf.Retrofit
import Vf.JsonConverterFactory
import app.auth.SessionClientProvider
import app.checkout.CheckoutApi
import app.url.UrlManager

interface ApiServiceFactory {

    companion object Creator {
        /**
         * Every call builds a new Retrofit instance on the uncached plain client, with JSON
         * conversion and the URL manager's base URL.
         */
        fun createApiService(
            httpClientHelper: SessionClientProvider,
            urlManager: UrlManager,
        ): CheckoutApi =
            Retrofit.Builder()
                .baseUrl(urlManager.baseUrl)
                .client(httpClientHelper.plainClientWithoutCache)
                .addConverterFactory(JsonConverterFactory.create())
                .build()
                .create(CheckoutApi::class.java)

    }
}
