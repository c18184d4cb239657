/*
 * Declares the banner experiment name as a compile-time constant inside
 * AppMarketingBannerVariantKt.
 */
@file:JvmName("AppMarketingBannerVariantKt")

package de.belvevel.lib.presentation.contentful.marketingbanner.data

const val APP_MARKETING_BANNER_EXPERIMENT = "marketing_banner_visibility_android_v2"
