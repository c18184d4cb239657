package app.model

import app.pricing.PriceModel

/**
 * Only articles is non-nullable; the two has-flags default to false when omitted. As a data class,
 * equality compares every constructor field, including all lists.
 */
data class ProductModel(
    val shopIdentifier: Long?,
    val articles: List<Article2>,
    val badges: List<Badge>?,
    val brands: List<Brand>?,
    val description: String?,
    val feedbackAggregate: FeedbackAggregateModel?,
    val feedingRecommendation: String?,
    val ingredients: String?,
    val name: String?,
    val overlayText: String?,
    val path: String?,
    val pictureCount: Int?,
    val pictures: List<Picture>?,
    val summary: String?,
    val shopChoice: Boolean?,
    val videos: List<Any?>?,
    val hasProductIxnobex: Boolean = false,
    val additionalInfo: AdditionalInfoModel?,
    val priceUiData: PriceModel.ProductPrice?,
    val hasType3P: Boolean = false,
    val deliveryDays: DeliveryDays2?,
    val returnPolicyUrl: String?,
    val sellerModel: Seller2?
)
