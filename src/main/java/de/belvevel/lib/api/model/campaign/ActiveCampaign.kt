/*
 * Holds one campaign's display content (brand, titles, images, colour, coupon and call-to-action
 * text) as Jackson reads it from JSON, binding each constructor property to the same-named JSON
 * key. Only campaignId and discountValue are non-null types, so only they must carry a value. The
 * other properties are nullable, so a missing value can be held as null. The from and until dates
 * are kept as unparsed strings.
 */
package de.belvevel.lib.api.model.campaign

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown JSON keys are skipped rather than failing the read, and Serializable lets whole
 * instances pass through java.io object streams.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ActiveCampaign(
    @JsonProperty("campaignId") val campaignId: String,
    @JsonProperty("brandName") val brandName: String?,
    @JsonProperty("discountValue") val discountValue: Int,
    @JsonProperty("from") val from: String?,
    @JsonProperty("until") val until: String?,
    @JsonProperty("logo") val logo: String?,
    @JsonProperty("backgroundImagePortrait") val backgroundImagePortrait: String?,
    @JsonProperty("backgroundImageLandscape") val backgroundImageLandscape: String?,
    @JsonProperty("backgroundCardColor") val backgroundCardColor: String?,
    @JsonProperty("campaignTitleH1") val campaignTitleH1: String?,
    @JsonProperty("campaignTitleH2") val campaignTitleH2: String?,
    @JsonProperty("campaignDescriptionH3") val campaignDescriptionH3: String?,
    @JsonProperty("couponTitleH1") val couponTitleH1: String?,
    @JsonProperty("couponDescription") val couponDescription: String?,
    @JsonProperty("generalInfoText") val generalInfoText: String?,
    @JsonProperty("ctaText") val ctaText: String?,
    @JsonProperty("targetLink") val targetLink: String?,
    @JsonProperty("couponCode") val couponCode: String?,
    @JsonProperty("locale") val locale:String?,
    @JsonProperty("campaignWholeTitleH1") val campaignWholeTitleH1:String?

) : Serializable
