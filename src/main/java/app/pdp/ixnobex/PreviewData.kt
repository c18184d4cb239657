/*
 * Holds three fixed sample values built eagerly inside a singleton object: a product model, a
 * product variant and a coupon state. The variant and the coupon state match the product and
 * ixnobexCouponState parameters of the added-to-cart bottom sheet. Being object properties, each
 * is created once on first access to the object and the same instance is returned on every read.
 */
package app.pdp.ixnobex

import app.domain.IxnobexCouponState
import app.domain.PurchaseOption
import app.domain.PurchaseType
import app.model.IxnobexOffer
import app.model.DeliveryDays2
import app.model.NormalOffer
import app.model.PriceModel
import app.model.ProductModel
import app.model.ProductVariantData

object PreviewData {

    /**
     * Lists are empty and most optional fields are null; the estimated delivery uses the same
     * DeliveryDays2(deliverIn = 5, deliveryUntil = 2) values as the variant below.
     */
    val previewItem = ProductModel(
        original_safety_stock2 = 180213L,
        eans = emptyList(),
        shipping_classes = emptyList(),
        aliases = listOf("Wolf of wilderness"),
        description = "description",
        current_purchase_price = null,
        badge = null,
        product_score = null,
        country_name = "primis",
        title = "overlay text",
        sku = "graece",
        delivery_days = 0,
        assembly_type = emptyList(),
        images = "atqui",
        force_out_of_stock = false,
        skus = emptyList(),
        show_product_information = true,
        categories = null,
        meta_description = null,
        estimated_delivery_time = DeliveryDays2(deliverIn = 5, deliveryUntil = 2),
        compared_price = null,
        product_area = null
    )

    /**
     * With voucherAbdOffer null, ProductInfoContainer shows only the image and title. The Ixnobex
     * offer is present but not selected, and the price of 20.0 sits beside a unit price of 30.0
     * labelled per kg.
     */
    val previewProduct = ProductVariantData(
        variantTitle = "Golden Valley Chicken with Rabbit - Grain-Free",
        codeOdooVariant = "12345",
        variantId = 123,
        productId = 1234,
        maxQty = 2,
        isOutOfStock = false,
        promoCode = "",
        variantOfferService = null,
        offer3P = null,
        voucherAbdOffer = null,
        price = PriceModel("20", 20.0, currencyCode = null),
        current_unit_price = PriceModel("30.0/kg", 30.0, currencyCode = null),
        ixnobexOffer = IxnobexOffer(
            PriceModel(
                currencyValue = "6,74 €",
                currencyCode = null,
            ), isIxnobexSelected = false, id = "id", coupon = null
        ),
        zooclubOffer = null,
        normalOffer = NormalOffer(languageKey = "1P"),
        packageOptions = null,
        deliveryDays2 = DeliveryDays2(deliverIn = 5, deliveryUntil = 2),
    )

    /**
     * isIxnobexAvailable and isIxnoBexAvailable differ only in letter case and are
     * separate parameters. Both are set true here. The first option passes its flag by position,
     * and the second relies on the default. The empty click handler makes radio taps do nothing.
     */
    val previewCouponState = IxnobexCouponState(
        isIxnobexAvailable = true,
        purchaseOptions = listOf(
            PurchaseOption(true, PurchaseType.ONE_TIME,"50 €"),
            PurchaseOption(purchaseType = PurchaseType.Ixnobex, price = "12,95 €")
        ),
        isIxnoBexAvailable = true,
        isSelected = false,
        onRadioButtonClicked = {
        }
    )

}
