package app.coupon2

import app.auth.SessionClientProvider
import app.contextapi.ConfigStore
import app.util.JsonConfig
import app.util2.ensureTrailingSlash
import coupon.CouponService
import retrofit2.Retrofit

abstract class CouponServiceModule {

    companion object {

        /**
         * Creates a Retrofit-based service for coupon-related API calls.
         *
         * @param httpClientHelper Provides HTTP client configuration
         * @param configData Contains static configuration like base URLs
         * @return Retrofit service implementation for coupon operations
         */
        fun createCouponService(
            httpClientHelper: SessionClientProvider,
            configData: ConfigStore
        ): CouponService {
            // Each call builds a new Retrofit instance and a new service, so keep the returned
            // service instead of calling this per request.
            return Retrofit.Builder()                               // Configure the retrofit object
                ////////////////////////////// PARAMS FOR ADD COUPON REQ //////////////////////////
                .baseUrl(configData.staticConfig.apiUrls.cart.baseUrl.ensureTrailingSlash())
                .client(httpClientHelper.getSessionRenewalClientCallAlwaysWithoutCache())
                ///////////////////////////////////////////////////////////////////////////////////
                .addConverterFactory(JsonConfig.getConverterFactory())
                .build()
                .create(CouponService::class.java)          // Create the service
        }
    }
}
