/*
 * Preference key under which the helper keeps the current campaign id.
 */
@file:JvmName("AppMarketingBannerHelperKt")

package de.belvevel.lib.presentation.contentful.marketingbanner

const val KEY_CURRENT_CAMPAIGN_ID = "key_current_campaign_id"
