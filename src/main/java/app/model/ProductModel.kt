/*
 * Holds one product's catalogue, pricing, delivery and seller data as an immutable value with
 * generated equality and copy, where nearly every field may be null.
 */
package app.model

import app.pricing.PriceModel

/**
 * Callers must pass every argument, nulls included, except the two boolean flags, which default to
 * false; articles is the only list that can never be null.
 */
data class ProductModel(
    val shopIdentifier: Long?,
    val articles: List<ProductVariantData>,
    val badges: List<String>?,
    val brands: List<String>?,
    val description: String?,
    val feedbackAggregate: FeedbackAggregateModel?,
    val feedingRecommendation: String?,
    val ingredients: String?,
    val name: String?,
    val overlayText: String?,
    val path: String?,
    val pictureCount: Int?,
    val pictures: List<PictureModel>?,
    val summary: String?,
    val shopChoice: Boolean?,
    val videos: List<VideoModel>?,
    val hasProductIxnobex: Boolean = false,
    val additionalInfo: AdditionalInfoModel?,
    val priceUiData: PriceModel.ProductPrice?,
    val hasType3P: Boolean = false,
    val deliveryDays: DeliveryDays2?,
    val returnPolicyUrl: String?,
    val sellerModel: SellerModel?
)
