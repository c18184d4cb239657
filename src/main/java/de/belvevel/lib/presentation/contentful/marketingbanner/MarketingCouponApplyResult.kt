/*
 * Outcome of applying a marketing coupon, which is either success or failure.
 */
package de.belvevel.lib.presentation.contentful.marketingbanner

sealed interface MarketingCouponApplyResult {

    data object Success : MarketingCouponApplyResult

    data object Failed : MarketingCouponApplyResult
}
