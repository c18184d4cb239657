package app.coupon2

import app.analytics.Analytics
import app.contracts.DataSourceFactory
import app.contracts.VersionInfo
import apiresult.ApiCallResult
import apiresult.ErrorDetails
import apiresult.SafeCall
import coupon.CouponService
import de.belvevel.lib.api.model.cart.CartModel
import de.belvevel.lib.api.api.params.CouponApiBody

/**
 * Repository for managing coupon-related operations.
 *
 * ### Usage Considerations:
 * - **SID dependency**: All requests require a valid session ID (SID). If the SID is missing, the request will fail.
 * - **Country context injected**: Coupon requests require a `countryId` (numeric code).
 *
 * ### Analytics Integration:
 * A missing SID is logged via the analytics system for monitoring.
 *
 * @param couponService Retrofit service interface for coupon API calls.
 * @param currentCountryData Provides the country-specific ID.
 * @param sidCookieUtil Utility to fetch the current session ID (SID).
 */
class CouponRepository(
    private val couponService: CouponService,
    currentCountryData: VersionInfo,
    private val sidCookieUtil: DataSourceFactory
) : AddCouponRepository {

    /**
     * Read once at construction; later changes to the version info do not reach requests from this
     * instance.
     */
    private val countryId = currentCountryData.versionCode  // Pre-fetched country ID

    /**
     * Fetches or applies a coupon using the provided `couponId`.
     *
     * @param couponId The code/identifier of the coupon to apply.
     * @return Result of the API call (success or failure).
     *
     * ### Workflow:
     * 1. Checks for SID availability (returns a failure if missing).
     * 2. Sends the request to apply the coupon.
     * 3. Returns API result (success or error details).
     */
    override suspend fun addCoupon(couponId: String): ApiCallResult<CartModel> {
        // Step 1: Ensure SID is valid (fail early if missing).
        val sid = readSid()
        // Null and empty SIDs both count as missing: no request is sent and a failure with default
        // error details is returned.
        if (sid.isNullOrEmpty()) {
            Analytics.trackAction("app.marketingbanner.sid: not available", null)
            return ApiCallResult.Failure(ErrorDetails())
       }
        // Step 2: Execute the network request.
        return requestCoupon(couponId)
    }

    /**
     * Performs the actual API call to apply the coupon.
     */
    private suspend fun requestCoupon(couponId: String): ApiCallResult<CartModel> {
        val couponApiBody = CouponApiBody(couponCode = couponId)
        // Executes the coupon services api, and returns ApiCallResult
        return SafeCall.safeCall {
            // The SID is read again here, so the value sent is whatever the cookie scope holds at
            // call time.
            couponService.addCouponSuspend(couponApiBody, readSid().orEmpty(), countryId)
        }
    }

    /**
     * Reads the current session ID (SID) from [sidCookieUtil].
     */
    private fun readSid(): String? {
        // The cast accepts null, but a non-null value that is not a String throws
        // ClassCastException.
        return sidCookieUtil.getScope().value
    }
}
