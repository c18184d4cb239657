/*
 * Renders one product variant as a Material 3 card for list screens, built from a
 * ProductVariantCardModel plus a few display flags. The card stacks three parts: a header box with
 * badges and a wishlist toggle, a row with the image beside the title, rating, seller, price and
 * voucher, and a bottom area with cart controls. Which pieces appear is decided by nullable fields
 * and flags on the model. isOutOfStock both fades the price and voucher and switches the bottom
 * area to a different layout. User actions leave the card through the passed callbacks and
 * CartControlsActions, and the card keeps no remembered state of its own.
 */
package app.ixnobex

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.cart.ui.CartControlsActions
import app.cart.ui.SelectionAction
import app.cart.ui.cartControls
import app.cart.ui.createCartState
import app.cart.ui.ratingBar
import app.cart.ui.TextTitleMedium as textTitleMedium
import app.cart.ui.WishlistButtonComponent as wishlistButton
import app.format.clickableWithRippleEffect as clickableArea
import androidx.compose.ui.res.dimensionResource
import app.offer.offerCoupon as CouponComponent
import app.offer.CouponType
import app.offer.OutOfStockComponent
import app.offer.ProductImageComponent
import app.offer.ProductTitleComponent
import app.pricing.PriceModel.ArticlePrice as ArticlePrice2
import app.pricing.PriceComponent
import app.domain.IxnobexLogoState
import app.domain.ProductVariantCardModel
import unnamed.appColors as customColors

private val previewProduct = ArticlePrice2(
    discountPercentage = "-15%",
    referencePricePrefix = "prezzo di listino",
    referencePriceValue = "15,99 €",
    specialPrice = "14,99 €",
    tooltipText = "Tooltip Text",
    pricePerUnit = "1.5 € / kg",
    secondarySpecialPrice = "14,99 €",
    discountBackgroundColor = "#FFD633",
    strikeThrough = true,
)

/**
 * List card for one product variant. The callbacks get different ids: coupons get id, the
 * wishlist gets productId, and tooltips get the tooltip text PriceComponent passes on.
 */
@Suppress("LongMethod")
@Composable
fun ProductCardForList(
    productInfo: ProductVariantCardModel,
    cartActions: CartControlsActions,
    logoState: IxnobexLogoState?,
    showBadges: Boolean,
    isHighlighted: Boolean,
    modifier: Modifier = Modifier,
    onCouponsClicked: (Long) -> Unit,
    onTooltipClick: (String?) -> Unit,
    onWishlistClicked: (Long) -> Unit,
) {
    // The caller's modifier is applied here, with the height wrapped to the content; the container
    // colour comes from the app colour scheme's surface, not the Material default.
    Card(
        shape = RoundedCornerShape(dimensionResource(2131165290)),
        modifier = modifier.wrapContentHeight(),
        colors = CardDefaults.cardColors().copy(containerColor = MaterialTheme.customColors.surface),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The header Box overlays its children, so the badges at the top start and the
            // wishlist button at the top end share one area; zIndex 1 draws the badges above the
            // button where the two overlap.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            ) {
                // The logo state is only handed on when the product has an ixnobex offer
                choiceBadges(
                    showIxnobexBadge = showBadges,
                    logoState = if (productInfo.ixnobexOffer == null) null else logoState,
                    showChoiceBadge = productInfo.isStoreChoice,
                    layout = BadgeLayout.Row,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .zIndex(1.0f),
                )
                // Passes the current wishlist flag so the button can show its state, and its click
                // lambda reports productId, not id.
                wishlistButton(
                    productInfo.isInWishlist,
                    Modifier
                        .align(Alignment.TopEnd)
                        .wrapContentSize()
                        .focusable()
                        .padding(top = dimensionResource(2131166166), end = dimensionResource(2131166162)),
                ) {
                    onWishlistClicked(productInfo.productId)
                }
            }
            // The main row puts the image column on the left and the details column on the right,
            // with equal start, end and bottom padding and no top padding, so it sits directly
            // under the header.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = dimensionResource(2131166162),
                        end = dimensionResource(2131166162),
                        bottom = dimensionResource(2131166162),
                    ),
            ) {
                Column(verticalArrangement = Arrangement.SpaceBetween) {
                    // The content description is a formatted string resource that takes the
                    // product title as its argument, so screen readers name the specific product.
                    ProductImageComponent(
                        imageUrl = productInfo.imageUrl,
                        contentDescription = stringResource(2132018331, productInfo.title),
                        modifier = Modifier.size(dimensionResource(2131166198)),
                    )
                    // The sponsored label appears under the image only when iSponsored is true;
                    // otherwise the image column holds just the image and the spacer.
                    if (productInfo.iSponsored) {
                        textTitleMedium(
                            stringResource(2132018235),
                            modifier = Modifier.padding(top = dimensionResource(2131166162)),
                        )
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                }
                Column {
                    // The test tag lets UI tests find the title; focusable makes it reachable by
                    // keyboard and accessibility focus.
                    ProductTitleComponent(
                        modifier = Modifier
                            .padding(bottom = dimensionResource(2131166162))
                            .testTag("product_title")
                            .focusable(),
                        description = productInfo.variantDescription,
                        title = productInfo.title,
                    )
                    // The rating is shown for display only: the empty onClick means tapping it
                    // triggers nothing.
                    ratingBar(
                        rating = productInfo.rating,
                        reviewCount = productInfo.totalRating,
                        modifier = Modifier.focusable(),
                        onClick = {},
                    )
                    // Seller details are shown only for is3P products that are in stock; a null
                    // seller gives an empty name rather than hiding the row.
                    if (productInfo.is3P && !productInfo.isOutOfStock) {
                        sellerInfo(
                            sellerName = productInfo.seller?.name ?: "",
                            deliveryDays = productInfo.deliveryDays,
                        )
                    }
                    // The price block is skipped entirely when priceData is null. When the product
                    // is out of stock it stays visible but is drawn at 70% opacity, and tooltip
                    // taps go straight to onTooltipClick.
                    productInfo.priceData?.let {
                        PriceComponent(
                            priceUiData = it,
                            modifier = Modifier
                                .padding(top = dimensionResource(2131166162))
                                .wrapContentSize()
                                .focusable()
                                .alpha(if (productInfo.isOutOfStock) 0.7f else 1.0f),
                            tooltipListener = onTooltipClick,
                        )
                    }
                    // The voucher text is the voucher value, a space, then a localized string. Out
                    // of stock, the coupon fades to 30% opacity and enabled = false stops the
                    // click, so onCouponsClicked(id) fires only for in-stock products.
                    productInfo.voucherAbdOffer?.let { voucher ->
                        CouponComponent(
                            type = CouponType.ABD,
                            checked = voucher.isSelected,
                            text = "${voucher.value} ${stringResource(2132017152)}",
                            modifier = Modifier
                                .padding(top = dimensionResource(2131166164))
                                .alpha(if (productInfo.isOutOfStock) 0.3f else 1.0f)
                                .clickableArea(
                                    onClick = { onCouponsClicked(productInfo.id) },
                                    enabled = !productInfo.isOutOfStock,
                                ),
                        )
                    }
                }
            }
            // The bottom area depends on stock. Out of stock, it is a row with the restock info on
            // the left and cart controls on the right, both aligned to the bottom. In stock, it is
            // a column that right-aligns the cart controls on their own.
            if (productInfo.isOutOfStock) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            start = dimensionResource(2131166162),
                            top = dimensionResource(2131166166),
                            end = dimensionResource(2131166162),
                            bottom = dimensionResource(2131166162),
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // backInStockDate is passed as the description, and the component's
                    // isOutOfStock parameter receives the isHighlighted argument, not
                    // productInfo.isOutOfStock.
                    OutOfStockComponent(
                        description = productInfo.backInStockDate,
                        isOutOfStock = isHighlighted,
                        modifier = Modifier
                            .padding(bottom = dimensionResource(2131166159))
                            .wrapContentSize(),
                    )
                    // Out of stock, the cart controls always get SelectionAction.Submit, whatever
                    // the quantity or variant selection on the model.
                    cartControls(
                        state = SelectionAction.Submit,
                        actions = cartActions,
                        modifier = Modifier.wrapContentSize(),
                    )
                }
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            start = dimensionResource(2131166162),
                            top = dimensionResource(2131166166),
                            end = dimensionResource(2131166162),
                            bottom = dimensionResource(2131166162),
                        ),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.End,
                ) {
                    // In stock, the cart state is built from the current quantity and the selected
                    // variants turned into strings; a null variantSelection is passed on as null,
                    // not as an empty list.
                    cartControls(
                        state = createCartState(productInfo.quantity, productInfo.variantSelection?.map { it.toString() }),
                        actions = cartActions,
                        modifier = Modifier.wrapContentSize(),
                    )
                }
            }
        }
    }
}
