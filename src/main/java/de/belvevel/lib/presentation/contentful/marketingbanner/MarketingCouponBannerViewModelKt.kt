/*
 * Defines the analytics action names; the view model's trackAction calls use identical literal
 * strings.
 */
package de.belvevel.lib.presentation.contentful.marketingbanner

const val MARKETING_BANNER_DISPLAYED_YES: String = "app.marketingbanner.displayed: yes"
const val MARKETING_BANNER_COUPON_ACTIVATED = "app.marketingbanner.coupon: activated"
const val MARKETING_BANNER_COUPON_FAILED = "app.marketingbanner.coupon: failed"
