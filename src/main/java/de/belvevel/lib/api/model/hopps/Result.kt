/*
 * Maps one search-result entry from JSON, with every field nullable so absent keys don't fail.
 * After Jackson builds it, the init block derives voucher state from the articles.
 */
package de.belvevel.lib.api.model.hopps

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped, and snake_case keys map to camelCase properties through
 * JsonProperty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Result(
  val articles: List<HoppsArticle>?,
  val brand: List<String>?,
  @JsonProperty("delivery_date_max") val deliveryDateMax: Int?,
  @JsonProperty("delivery_date_min") val deliveryDateMin: Int?,
  @JsonProperty("is_new") val isNew: Boolean?,
  @JsonProperty("is_promotion") val isPromotion: Boolean?,
  val name: String?,
  @JsonProperty("overlay_text") val overlayText: String?,
  val path: String?,
  val picture: String?,
  @JsonProperty("picture_count") val pictureCount: Int?,
  @JsonProperty("product_id") val productId: Int?,
  @JsonProperty("product_review_average") val productReviewAverage: Int?,
  @JsonProperty("product_review_count") val productReviewCount: Int?,
  val score: Double?,
  @JsonProperty("shop_identifier") val shopIdentifier: Int?,
  val summary: String?,
  @JsonProperty("is_sponsored") val isSponsored: Boolean?,
  @JsonProperty("belvevel_choice") val belvevelChoice: BelvevelChoice?,
  @JsonProperty("is_ixnobex_eligible") val isIxnobexEligible: Boolean?
) {
  /**
   * Set in init from the constructor data. As body properties they are left out of the data
   * class's equals, hashCode and toString.
   */
  var isAbdAvailable = false
  var abdDiscount: String? = null

  init {
    // Available as soon as any article carries a voucher value; the label comes from the highest voucher
    val bestedArticle = articles?.firstOrNull { it.voucher?.value != null }
    // Null or empty articles leave this false and abdDiscount null.
    isAbdAvailable = bestedArticle != null
    abdDiscount = if (isAbdAvailable) {
      // Articles without a voucher value count as 0.0, so with values 5.0 and 10.0 the label of
      // the 10.0 voucher is used.
      articles?.maxByOrNull { it.voucher?.value ?: 0.0 }?.voucher?.label
    } else {
      null
    }
  }
}
