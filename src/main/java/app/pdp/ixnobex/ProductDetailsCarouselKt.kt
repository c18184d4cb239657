/*
 * Builds a product detail section in Jetpack Compose from a single ProductState: an image pager, a
 * title, a header chosen by the style variant, a horizontal pager of variant cards, and a coupon,
 * seller and policy area, followed by two bottom sheets. Every user interaction is sent back as a
 * ProductDetailAction through state.uiActions, so no composable here changes product data itself.
 * The variant pager records each card's measured height in a remembered map. The tallest and
 * shortest recorded heights, or a default picked from the private-label, sponsored and wishlist
 * flags, then bound every card's height on later compositions. When the selected variant changes
 * and autoscroll is on, the pager animates to that variant.
 */
package app.pdp.ixnobex

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Badge
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.R
import components.messages.InfoMessageComponent
import app.tracking2.VariantManager
import app.offer.OutOfStockComponent
import app.offer.ProductBadge
import app.pricing.PriceComponent
import app.product2.ProductDetailAction
import app.product2.ProductState
import unnamed.appColors
import app.ui.components.NetworkImage
import app.cart.ui.TextLarge as textLarge
import app.cart.ui.TextMediumHeavy as textMediumHeavy
import app.cart.ui.TextMediumHeavyMultipleLines as textMediumHeavyMultipleLines
import app.cart.ui.TextTitleLarge2 as textTitleLarge2
import app.ui.theme.BodyTextStyle

/**
 * Lays the section out in a Column and then emits the two bottom sheets after it, outside the
 * Column, so they are placed by whatever layout the caller wraps around this composable. The style
 * variant chooses the header between the title and the variant pager, and it is also passed down
 * to set how many lines variant titles may use. onTooltipClick goes only to the prices in the
 * variant pager; every other event goes through state.uiActions.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun ProductDetailsCarousel(
    variant: VariantManager.Style,
    state: ProductState,
    modifier: Modifier = Modifier,
    onTooltipClick: (String) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // A favorite tap becomes the wishlist action, and an image tap forwards the description
        // and index that the image pager reports, unchanged.
        ProductImagePager(
            images = state.pictures,
            isFavorite = state.isProductInWishlist,
            modifier = Modifier
                .background(Color.White)
                .padding(
                    top = dimensionResource(R.dimen.carousel_padding_top),
                    bottom = dimensionResource(R.dimen.std_margin_double)
                ),
            onFavoriteClick = { state.uiActions(ProductDetailAction.OnWishlistAction) },
            onImageClick = { desc, index ->
                state.uiActions(
                    ProductDetailAction.OnDescriptionClick(
                        desc,
                        index
                    )
                )
            }
        )
        ProductDetailTitle(
            product = state.productInfo,
            onProductInfoClick = {
                state.uiActions(ProductDetailAction.OnProductInfoClick)
            },
            onAttributeClicked = {
                state.uiActions(ProductDetailAction.OnAttributeClick)
            }
        )
        // The large-titles style shows a recommendation heading next to the variant count; for
        // example, four variants pass "4" as the format argument. Other styles show the selected
        // variant's title instead.
        if (variant == VariantManager.Style.CAROUSEL_LARGE_TITLES) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.std_margin),
                        end = dimensionResource(R.dimen.std_margin),
                        top = dimensionResource(R.dimen.std_margin),
                        bottom = dimensionResource(R.dimen.std_margin_double)
                    ),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                textTitleLarge2(
                    text = stringResource(R.string.pdp_our_recommendation),
                    modifier = Modifier.wrapContentSize(),
                    textAlign = TextAlign.Start
                )
                textLarge(text = stringResource(R.string.pdp_number_options, state.variants.size.toString()))
            }
        } else {
            // This top spacer is drawn even when no product is selected, while the title and the
            // spacer below it are skipped in that case.
            Spacer(modifier = Modifier.padding(top = dimensionResource(R.dimen.std_margin)))
            state.selectedProduct?.let {
                // Joins the localized label, a colon and a space, and the variant title in bold
                // into one annotated string, so a single Text draws both parts.
                val title = buildAnnotatedString {
                    val baseSellerText = "${stringResource(R.string.product_variant_type)}: "
                    append(baseSellerText)
                    append(AnnotatedString(it.variantTitle, SpanStyle(fontWeight = FontWeight.Bold)))
                }

                // heightIn keeps a minimum height so a short title does not shrink the row, and
                // animateContentSize animates the change when a new title wraps to more or fewer
                // lines.
                Text(
                    text = title,
                    modifier = Modifier
                        .heightIn(min = dimensionResource(R.dimen.variant_type_min_height))
                        .animateContentSize()
                        .padding(horizontal = dimensionResource(R.dimen.std_margin)),
                    textAlign = TextAlign.Start,
                    style = BodyTextStyle
                )
                Spacer(
                    modifier =
                    Modifier.padding(
                        top = dimensionResource(R.dimen.carousel_spacing_small)
                    )
                )
            }
        }
        VariantsPager(
            uiState = state,
            variant = variant,
            onTooltipClick = onTooltipClick
        )
        CouponArea(uiState = state)
    }
    // Always composed; whether it shows is decided by displayIxnobexOverlay, and dismissing it is
    // reported as an action instead of being handled here.
    IxnobexBottomSheetOverlay(
        show = state.displayIxnobexOverlay,
        IxnobexLogoState = state.ixnobexLogoState,
        onDismiss = {
            state.uiActions(ProductDetailAction.OnIxnobexOverlayDismiss)
        }
    )
    // The added-to-cart sheet is composed only when a product is selected. Its own
    // showAddedToCartOverlay flag then decides whether it is visible, and the slide-up flag comes
    // from the sticky button's animation state.
    if (state.selectedProduct != null) {
        PdpAddedToCartInfoBottomSheet(
            product = state.selectedProduct,
            shipping = state.shippingInfo,
            couponState = state.ixnobexCouponState,
            displaySlideUpAnimation = state.runAnimationInStickyButton,
            showAddedToCartOverlay = state.showAddedToCartOverlay,
            onDismiss = {
                state.uiActions(ProductDetailAction.OnAddedToCartOverlayDismiss)
            }
        )
    }
}

/**
 * Stacks the offer coupons, product-specific notices, the "choose variant" heading and an optional
 * banner. The notices appear only when a variant is selected; the coupons, the heading and the
 * banner do not depend on that.
 */
@Composable
private fun CouponArea(
    uiState: ProductState
) {
    Column(
        modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen.std_margin),
                top = dimensionResource(R.dimen.std_margin_half)
            )
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        OfferCouponComponent(uiState.abdCouponState, uiState.ixnobexCouponState)
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.std_margin_half)))
        val product = uiState.selectedProduct
        product?.let {
            // The back-in-stock message needs both conditions: the product is out of stock and a
            // date is known. The date is inserted into the localized message.
            if (product.isOutOfStock) {
                val searchAlert = product.backInStockDate
                if (searchAlert != null) {
                    InfoMessageComponent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                end = dimensionResource(R.dimen.carousel_info_padding_end),
                                bottom = dimensionResource(R.dimen.std_margin_half)
                            ),
                        message = stringResource(R.string.product_offer_out_of_stock_comming_soon, searchAlert)
                    )
                }
            }
            // Seller details appear only for third-party products that also have a seller model.
            // The seller passed to the click callback is forwarded inside the action.
            if (product.isThirdPartyType() && product.sellerModel != null) {
                val seller = product.sellerModel

                SellerInfoComponent(
                    seller = seller,
                    onSellerInfoClicked = { seller ->
                        uiState.uiActions(ProductDetailAction.OnThirdPartySellerInfoClick(seller))
                    }
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.std_margin_half)))
            }

            // Shown for every selected product, with the seller model passed even when it is null.
            // Both info taps carry the selected product in their action.
            CostsAndReturnPolicy(
                deliveryDays = product.deliveryDays,
                definedSeller = product.sellerModel,
                onDeliveryInfoClicked = { uiState.uiActions(ProductDetailAction.OnDeliveryInfoClicked(product)) },
                onReturnPolicyClicked = { uiState.uiActions(ProductDetailAction.OnReturnPolicyInfoClicked(product)) }
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.std_margin)))
        }

        textLarge(
            text = stringResource(R.string.pdp_choose_variant),
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.std_margin_half)))
        // A null productInfo counts as having no ixnobex, so the banner needs both the
        // product flag and the feature to be enabled.
        if (uiState.productInfo?.hasProductIxnobex == true && uiState.isIxnobexEnabled) {
            IxnobexBanner(
                Modifier.padding(end = dimensionResource(R.dimen.std_margin)),
                uiState.ixnobexLogoState
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.std_margin_half)))
        }
    }
}

/**
 * Shows one fixed-width card per variant. The pageCount lambda reads the current list size, so the
 * pager follows changes to the number of variants.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun VariantsPager(
    uiState: ProductState,
    variant: VariantManager.Style,
    onTooltipClick: (String) -> Unit
) {
    val state = rememberPagerState(pageCount = { uiState.variants.size })
    // Index of the first selected variant, or -1 when none is selected. It keys the LaunchedEffect
    // below, so the scroll restarts only when the selection moves.
    val selectedVariantIndex = uiState.variants.indexOfFirst { it.isSelected }
    // Measured card heights per page, used to align all cards to the same height range
    val heightMap = remember { mutableStateMapOf<Int, Dp>() }
    // Until any card has been measured, both bounds equal the default height from
    // getDefaultHeight.
    val (maxVariantHeight, minVariantHeight) = calculateDimensions(uiState, heightMap)
    // Captured during composition because the layout callback needs it to convert pixel heights to
    // Dp.
    val density = LocalDensity.current
    LaunchedEffect(selectedVariantIndex) {
        // Scrolls only when a variant is selected and the state allows autoscroll, using a 200 ms
        // linear animation.
        if (selectedVariantIndex > -1 && uiState.shouldAutoscroll) {
            state.animateScrollToPage(
                selectedVariantIndex,
                animationSpec = tween(200, easing = LinearEasing)
            )
        }
    }
    // Side content padding keeps the first and last cards away from the screen edges.
    // beyondViewportPageCount = 2 composes two extra pages before and after the visible ones, so
    // those cards are laid out and recorded in heightMap as well.
    HorizontalPager(
        state = state,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentPadding =
        PaddingValues(
            start = dimensionResource(R.dimen.std_margin),
            end = dimensionResource(R.dimen.std_margin)
        ),
        pageSpacing = dimensionResource(R.dimen.carousel_page_spacing),
        pageSize = PageSize.Fixed(dimensionResource(R.dimen.pdp_carousel_page_size)),
        beyondViewportPageCount = 2,
    ) { page ->

        val productVariantData = uiState.variants[page]

        // The Box lets the counter badge be drawn over the card's top-right corner.
        Box {
            // Only the selected variant gets a border. The Card's onClick and the inner clickable
            // send the same action, and the inner one shows no ripple.
            Card(
                border = getBorder(productVariantData.isSelected),
                colors = CardDefaults.cardColors().copy(containerColor = Color.White),
                onClick = { uiState.uiActions(ProductDetailAction.OnProductVariantClicked(productVariantData)) }
            ) {
                // After each layout, the card's height is stored under its page index, so a page
                // that later shows a different variant overwrites its own entry. heightIn then
                // clamps the card between the current extremes.
                Column(
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.pdp_carousel_page_size))
                        .onGloballyPositioned { coordinates ->
                            heightMap[page] = with(density) { coordinates.size.height.toDp() }
                        }
                        .heightIn(min = minVariantHeight, max = maxVariantHeight)
                        .clickable(
                            interactionSource = null,
                            indication = null,
                            onClick = {
                                uiState.uiActions(ProductDetailAction.OnProductVariantClicked(productVariantData))
                            }
                        )
                ) {
                    // A square area the width of a page holds the centered image. An out-of-stock
                    // marker takes the top-right corner instead of the product badge, so a badge
                    // is shown only for variants in stock that have one.
                    Box(modifier = Modifier.size(dimensionResource(R.dimen.pdp_carousel_page_size))) {
                        NetworkImage(
                            Modifier
                                .padding(dimensionResource(R.dimen.std_margin_double))
                                .align(Alignment.Center)
                                .size(dimensionResource(R.dimen.pdp_variant_image_size)),
                            productVariantData.imageUrl,
                            "",
                            ContentScale.Crop
                        )
                        if (productVariantData.isOutOfStock) {
                            OutOfStockComponent(
                                null,
                                true,
                                Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(
                                        end = dimensionResource(R.dimen.std_margin_double),
                                        top = dimensionResource(R.dimen.std_margin_double)
                                    )
                            )
                        } else {
                            productVariantData.productBadge?.let { badge ->
                                ProductBadge(
                                    badge.text,
                                    Modifier
                                        .align(Alignment.TopEnd)
                                        .padding(
                                            end = dimensionResource(R.dimen.std_margin_double),
                                            top = dimensionResource(R.dimen.carousel_spacing_small)
                                        )
                                )
                            }
                        }
                    }
                    // How many lines the title may use depends on the style variant and the title
                    // length; see VariantTitle.
                    VariantTitle(productVariantData.variantTitle, variant)
                    // The price appears only when the variant has one. It is dimmed for
                    // out-of-stock variants, and tooltip taps go to the caller's onTooltipClick.
                    productVariantData.price?.let { price ->
                        PriceComponent(
                            price,
                            getOutOfStockAlpha(
                                Modifier.padding(
                                    start = dimensionResource(R.dimen.std_margin_eighth),
                                    bottom = dimensionResource(R.dimen.std_margin_double)
                                ),
                                productVariantData.isOutOfStock
                            ),
                            { tooltip -> onTooltipClick(tooltip) }
                        )
                    }
                }
            }
            // Shows the number of this variant in the cart, for example "3", and hides the badge
            // at 0. The offset moves it one page spacing right and up so it hangs over the card's
            // corner.
            CounterBadge(
                text = productVariantData.cartValue.toString(),
                visible = productVariantData.cartValue > 0,
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.carousel_badge_padding_end))
                    .sizeIn(
                        minWidth = dimensionResource(R.dimen.carousel_badge_min_size),
                        minHeight = dimensionResource(R.dimen.carousel_badge_min_size)
                    )
                    .align(Alignment.TopEnd)
                    .offset(
                        x = dimensionResource(R.dimen.carousel_page_spacing),
                        y = -dimensionResource(R.dimen.carousel_page_spacing)
                    )
            )
        }
    }
}

/**
 * Adds an alpha of 0.7 to the given modifier for out-of-stock items and 1 otherwise, so only the
 * price is dimmed, not the whole card.
 */
@Composable
private fun getOutOfStockAlpha(
    modifier: Modifier,
    isOutOfStock: Boolean
): Modifier {
    return modifier.alpha(if (isOutOfStock) 0.7f else 1f)
}

/**
 * Private label takes precedence over sponsored, and each case has a variant with a wishlist
 * button. For example, a private-label sponsored product with a wishlist gets
 * pdp_height_private_label_with_wishlist, and a non-sponsored product without one gets
 * pdp_height_default.
 */
@Composable
private fun getDefaultHeight(uiState: ProductState): Dp {
    val isPrivateLabel = uiState.isPrivateLabel
    val isSponsored = uiState.isSponsoredProduct
    val hasWishlistButton = uiState.hasWishlistButton

    return when {
        isPrivateLabel -> if (hasWishlistButton) R.dimen.pdp_height_private_label_with_wishlist else R.dimen.pdp_height_private_label
        !isSponsored -> if (hasWishlistButton) R.dimen.pdp_height_default_with_wishlist else R.dimen.pdp_height_default
        else -> if (hasWishlistButton) R.dimen.pdp_height_sponsored_with_wishlist else R.dimen.pdp_height_sponsored
    }.let { dimensionResource(id = it) }
}

/**
 * Unselected cards get null, so the Card draws no border at all.
 */
@Composable
private fun getBorder(isSelected: Boolean): BorderStroke? {
    return if (isSelected) {
        BorderStroke(
            width = dimensionResource(R.dimen.generic_stroke_width),
            color = MaterialTheme.appColors.borderHighlight
        )
    } else {
        null
    }
}

// Returns the tallest and the shortest measured card height, falling back to the default height
@Composable
private fun calculateDimensions(
    uiState: ProductState,
    heightMap: SnapshotStateMap<Int, Dp>
): Pair<Dp, Dp> {
    // With an empty map both values fall back to the default. A single entry of 180.dp gives
    // 180.dp for both, and entries of 150.dp and 200.dp give (200.dp, 150.dp), tallest first.
    // Reading the snapshot map here means each new measurement recomposes the pager with the
    // updated bounds.
    val defaultHeight = getDefaultHeight(uiState)
    val maxVariantHeight = heightMap.values.maxOrNull() ?: defaultHeight
    val minVariantHeight = heightMap.values.minOrNull() ?: defaultHeight
    return maxVariantHeight to minVariantHeight
}

/**
 * Emits nothing when not visible, so the caller's padding, size and offset apply only while the
 * badge shows.
 */
@Composable
private fun CounterBadge(text: String, visible: Boolean, modifier: Modifier) {
    if (visible) {
        Badge(
            modifier = modifier,
            containerColor = MaterialTheme.appColors.badgeBackground,
            contentColor = Color.White
        ) {
            textMediumHeavy(
                text = text,
                modifier = Modifier.wrapContentSize(),
                textAlign = TextAlign.Center,
                color = Color.White
            )
        }
    }
}

/**
 * Titles of 44 or more characters use the multiline text style, allowing up to 5 lines in the
 * large-titles style and 3 otherwise. Shorter titles use the medium heavy style, capped at 3
 * lines. For example, a 50-character title in CAROUSEL_LARGE_TITLES may wrap to 5 lines before it
 * is ellipsized.
 */
@Composable
private fun VariantTitle(text: String, variant: VariantManager.Style) {
    if (text.length >= 44) {
        val variantTitleTextMaxLines =
            if (variant == VariantManager.Style.CAROUSEL_LARGE_TITLES) 5 else 3
        textMediumHeavyMultipleLines(
            text = text,
            modifier = Modifier
                .wrapContentSize()
                .padding(dimensionResource(R.dimen.std_margin_eighth)),
            textAlign = TextAlign.Start,
            maxLines = variantTitleTextMaxLines,
            overflow = TextOverflow.Ellipsis
        )
    } else {
        textMediumHeavy(
            text = text,
            modifier = Modifier
                .wrapContentSize()
                .padding(dimensionResource(R.dimen.std_margin_eighth)),
            textAlign = TextAlign.Start,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
    }
}
