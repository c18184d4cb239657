/*
 * Builds the wishlist screen: a Scaffold with a toolbar, a snackbar host and a LazyColumn whose
 * items depend on login state and the Paging load states. When the user is logged in,
 * addWishlistView reads the refresh and append states to choose the list content. That content is
 * a full-size loader, a full-size error, paged product cards with a load-more loader and retry, or
 * an empty view. Recommendations and the footer disclaimer follow in the last three cases. User
 * input from every part goes back as CartAction values through state.onAction. Errors arrive on a
 * separate flow, which ErrorMessages collects into remembered state through
 * ErrorMessagesCollector.
 */
package app.wishlist.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.zIndex
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import badges.BadgeOrientation
import badges.ProductBadges

import app.cart.ui.AppToolbar
import components.AutoshipmentBadge
import app.cart.ui.cartControls as CartControls
import app.cart.ui.CartControlsActions
import app.cart.ui.SelectionAction as CartControlsMode
import app.cart.ui.EmptyStateComponent as EmptyStateView
import app.cart.ui.ProgressIndicatorHelper
import app.cart.ui.ratingBar as RatingStars
import app.cart.ui.TextMedium as TextBody
import app.cart.ui.TextMedium
import app.cart.ui.TextSmall
import app.cart.ui.WishlistButtonComponent as WishlistButton

import kotlinx.coroutines.flow.Flow

import messages.ActionMessageSnackbar
import components.messages.ErrorMessageComponent
import messages.MessageSnackbar

import app.pricing.PriceComponent
import app.pricing.PriceModel

import app.cart.ui.TextSmall as InfoText
import app.offer.ProductFooterDisclaimer
import app.offer.ProductImageComponent as ProductImage

import app.domain.ProductCardModel

import app.recommendation.ui.RecoUiModel

import app.recommendation3.RecommendationModel

import recommendations.RecommendationsComponent

import unnamed.appColors

import androidx.compose.ui.res.dimensionResource

import cart.state.CartAction
import savedproducts.SavedProductsState as State
import wishlist.WishlistError

/**
 * paginationData supplies the product pages, and state supplies flags, messages, badge config and
 * the onAction sink. petType and isDog drive different empty-state images: the login view compares
 * petType with "dog", while the empty wishlist view uses isDog.
 */
@Composable
fun WishlistScreen(
    paginationData: LazyPagingItems<ProductCardModel>,
    state: State,
    errors: Flow<WishlistError>,
    hasAccount: Boolean,
    petType: String,
    isDog: Boolean,
    onBackClicked: () -> Unit,
    onLoginClicked: () -> Unit
) {
    // The error message and the info message are both drawn inside the snackbar host, each with
    // its own visibility flag, so both can be on screen at the same time.
    Scaffold(
        topBar = {
            AppToolbar(
                title = stringResource(2132018353),
                centerTitle = false,
                onNavigationIconClicked = onBackClicked
            )
        },
        snackbarHost = {
            ErrorMessages(errors)
            state.infoMessage?.let { message ->
                val text = message.text
                // A message with text uses MessageSnackbar with only a dismiss callback. When text
                // is null, textRes is resolved instead and shown in ActionMessageSnackbar, which
                // also sends MessageActionClicked.
                if (text != null) {
                    MessageSnackbar(
                        text,
                        Modifier
                            .wrapContentSize()
                            .padding(dimensionResource(2131166154)),
                        { state.onAction(CartAction.MessageDismissed) },
                        message.isVisible
                    )
                } else {
                    ActionMessageSnackbar(
                        stringResource(message.textRes),
                        Modifier
                            .wrapContentSize()
                            .padding(dimensionResource(2131166154)),
                        { state.onAction(CartAction.MessageActionClicked) },
                        { state.onAction(CartAction.MessageDismissed) },
                        message.isVisible
                    )
                }
            }
        },
        containerColor = MaterialTheme.appColors.background
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .testTag("wishlist_list")
        ) {

            // The login item is added on every pass and AnimatedVisibility hides it once
            // isLoggedIn is true, so it animates out instead of disappearing from the list.
            addLoginView(state.isLoggedIn, hasAccount, petType, onLoginClicked)

            // A logged-out list contains only the login prompt item; loaders, cards,
            // recommendations and the footer are never added.
            if (state.isLoggedIn) {
                addWishlistView(paginationData, state, isDog)
            }

        }
    }
}

/**
 * hasAccount switches one resource id passed to EmptyStateView, and petType picks the image id.
 * The comparison is exact, so "Dog" or "cat" both get the second image.
 */
private fun LazyListScope.addLoginView(
    isLoggedIn: Boolean,
    hasAccount: Boolean,
    petType: String,
    onLogin: () -> Unit
) {
    item {
        AnimatedVisibility(visible = !isLoggedIn) {
            EmptyStateView(
                if (petType == "dog") 2131231448 else 2131231447,
                2132017904,
                2132017905,
                if (hasAccount) 2132017337 else 2132017663,
                onLogin,
                Modifier.padding(dimensionResource(2131166154))
            )
        }
    }
}

private fun LazyListScope.addWishlistView(
    paginationData: LazyPagingItems<ProductCardModel>,
    state: State,
    isDog: Boolean
) {
    val refreshState = paginationData.loadState.refresh
    val appendState = paginationData.loadState.append
    val isRefreshing = refreshState is LoadState.Loading
    // The full-size loader is shown only while the first page is loading
    val isInitialLoading = isRefreshing && paginationData.itemCount == 0
    // && binds tighter than ||, so this is a running append or a refresh over existing items. For
    // example, a refresh with 20 items loaded gives isInitialLoading false and isLoadingMore true,
    // so the cards stay and a small loader appears below them.
    val isLoadingMore = appendState is LoadState.Loading || paginationData.itemCount > 0 && isRefreshing
    val hasRefreshError = refreshState is LoadState.Error
    val hasAppendError = appendState is LoadState.Error

    item {
        // state.isLoading also shows the full-size loader, regardless of the paging state.
        AnimatedVisibility(visible = isInitialLoading || state.isLoading) {
            ProgressIndicator(Modifier.fillParentMaxSize())
        }
    }
    item {
        // A refresh error makes isRefreshing false, so isInitialLoading is false and the content
        // below is still added. With zero items, the empty view follows this error screen.
        AnimatedVisibility(visible = hasRefreshError) {
            WishlistErrorScreen(
                Modifier.fillParentMaxSize(),
                { state.onAction(CartAction.Retry) }
            )
        }
    }
    // While the first page loads, only the loader and error items exist, so the empty view cannot
    // flash before data arrives.
    if (!isInitialLoading) {
        if (paginationData.itemCount > 0) {
            addWishlistItems(paginationData, state, isLoadingMore, hasAppendError)
        } else {
            // Reached with zero items only once the refresh is no longer loading, after success or
            // failure.
            addEmptyView(state, paginationData.itemCount, isDog)
        }
        item {
            // Recommendations and the footer are appended after either the cards or the empty
            // view; every callback forwards a CartAction to state.onAction.
            RecommendationsComponent(
                state.recommendations,
                "",
                { item: RecoUiModel, index: Int -> state.onAction(CartAction.RecommendationClicked(item, index)) },
                { id: Long, index: Int -> state.onAction(CartAction.AddRecommendationToCart(id, index)) },
                { url: String -> state.onAction(CartAction.OpenLink(url, true)) }
            )
        }
        item {
            ProductFooterDisclaimer(
                Modifier.padding(top = dimensionResource(2131166162)),
                state.disclaimer,
                { state.onAction(CartAction.FooterPrimaryClicked) },
                { state.onAction(CartAction.FooterSecondaryClicked) }
            )
        }
    }
}

/**
 * Its action sends CartAction.StartShopping. It passes null as the third resource argument, where
 * the login view passes a resource id.
 */
private fun LazyListScope.addEmptyView(
    state: State,
    itemCount: Int,
    isDog: Boolean
) {
    item {
        AnimatedVisibility(visible = itemCount == 0) {
            EmptyStateView(
                if (isDog) 2131231448 else 2131231447,
                2132018339,
                null,
                2132018337,
                { state.onAction(CartAction.StartShopping) },
                Modifier.padding(dimensionResource(2131166154))
            )
        }
    }
}

private fun LazyListScope.addWishlistItems(
    paginationData: LazyPagingItems<ProductCardModel>,
    state: State,
    isLoadingMore: Boolean,
    hasLoadMoreError: Boolean
) {

    // One lazy item per loaded index. Reading paginationData[index] is what lets Paging see which
    // positions are accessed and load further pages. A null placeholder renders nothing for that
    // slot.
    items(paginationData.itemCount) { index ->
        paginationData[index]?.let { product ->
            WishlistItemCard(state, product)
        }
    }

    item {
        // This footer loader sits after the last card and covers both appends and refreshes over
        // existing items.
        AnimatedVisibility(visible = isLoadingMore) {
            ProgressIndicator()
        }
    }

    item {
        // Append failures show an inline retry below the cards instead of the full-size error
        // screen. Both retry paths send the same CartAction.Retry.
        AnimatedVisibility(visible = hasLoadMoreError) {
            AppendErrorRetryButton(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(MaterialTheme.appColors.background),
                { state.onAction(CartAction.Retry) }
            )
        }
    }
}

/**
 * With the default modifier this is a full-width row with a centred spinner. The initial loader
 * passes fillParentMaxSize so that it fills the list viewport.
 */
@Composable
private fun ProgressIndicator(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        ProgressIndicatorHelper(
            modifier = Modifier
                .padding(vertical = dimensionResource(2131166162))
                .align(Alignment.Center)
                .wrapContentSize()
        )
    }
}

/**
 * The layout is a header Box with badges top-left and the wishlist toggle top-right, then a row
 * with the image column and the details column, then a bottom-right row with the cart controls.
 * Tapping the card and tapping the rating both send CartAction.Item.
 */
@Composable
private fun WishlistItemCard(state: State, product: ProductCardModel) {
    // Keeps the theme's default card colors and replaces only the container color with the app
    // surface color.
    val colors = CardDefaults.cardColors().copy(containerColor = MaterialTheme.appColors.surface)
    Card(
        onClick = { onWishlistItemClick(state, product) },
        modifier = Modifier
            .wrapContentHeight()
            .padding(horizontal = dimensionResource(2131166154), vertical = dimensionResource(2131166162))
            .testTag("wishlist_card"),
        shape = RoundedCornerShape(dimensionResource(2131165290)),
        colors = colors,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = dimensionResource(2131165873))
            ) {
                // zIndex(1f) draws the badges above the wishlist button column in the same Box.
                // Additional badges are passed only when product.showAdditionalBadges is true;
                // otherwise null is passed.
                ProductBadges(
                    state.badgeConfig.defaultBadges,
                    if (product.showAdditionalBadges) state.badgeConfig.additionalBadges else null,
                    product.badges,
                    BadgeOrientation.Row,
                    Modifier
                        .align(Alignment.TopStart)
                        .zIndex(1f)
                )
                Column(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .wrapContentSize()
                        .padding(top = dimensionResource(2131166162), end = dimensionResource(2131166166))
                ) {
                    WishlistButton(
                        product.isInWishlist,
                        Modifier.testTag("wishlist_icon"),
                        { state.onAction(CartAction.ToggleWishlist(product.id)) }
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = dimensionResource(2131166162),
                        end = dimensionResource(2131166162),
                        bottom = dimensionResource(2131166162)
                    )
            ) {
                Column(
                    modifier = Modifier.padding(end = dimensionResource(2131165866)),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    ProductImage(
                        product.imageUrl,
                        stringResource(2132018322, product.title),
                        Modifier.size(dimensionResource(2131166277))
                    )

                    // The text under the image depends on hasIxnobex, while the bottom badge
                    // depends on the separate flag isIxnobexEligible.
                    if (product.hasIxnobex) {
                        TextSmall(
                            text = stringResource(2132018235),
                            modifier = Modifier.padding(top = dimensionResource(2131166162))
                        )
                    }
                }

                Column {
                    // A title longer than three lines is cut with an ellipsis.
                    TextMedium(
                        text = product.title,
                        modifier = Modifier.testTag("product_title"),
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis
                    )

                    RatingStars(
                        rating = product.rating,
                        reviewCount = product.reviewCount,
                        onClick = { state.onAction(CartAction.Item(product)) }
                    )

                    // The variant, quantity and price blocks are each skipped when their product
                    // field is null.
                    product.variantName?.let { variantName ->
                        Column(modifier = Modifier.padding(vertical = dimensionResource(2131166157))) {
                            TextSmall(text = stringResource(2132017157))
                            TextBody(
                                text = variantName,
                                modifier = Modifier.wrapContentSize(),
                                maxLines = 2
                            )
                        }
                    }

                    // The quantity is joined to the resolved string with a single space; a
                    // quantityText of "2" shows as "2", a space, then that string.
                    product.quantityText?.let { quantity ->
                        InfoText(
                            quantity + " " + stringResource(2132017152),
                            Modifier.padding(top = dimensionResource(2131166166))
                        )
                    }

                    product.price?.let { price ->
                        PriceComponent(price)
                    }
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = dimensionResource(2131166162),
                        top = dimensionResource(2131166166),
                        end = dimensionResource(2131166162),
                        bottom = dimensionResource(2131166162)
                    ),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.End
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(2131166162), Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Bottom
                ) {
                    if (product.isIxnobexEligible) {
                        AutoshipmentBadge(Modifier.padding(dimensionResource(2131166158)))
                    }

                    // The controls run in Dismiss mode. Only the first callback sends an action,
                    // AddToCart with the product id.
                    CartControls(
                        CartControlsMode.Dismiss,
                        CartControlsActions(
                            { state.onAction(CartAction.AddToCart(product.id)) },
                            { },
                            { },
                            { },
                            { }
                        ),
                        Modifier.wrapContentSize()
                    )
                }
            }

        }
    }
}

/**
 * Sends the same CartAction.Item as the rating click.
 */
private fun onWishlistItemClick(state: State, product: ProductCardModel) {
    state.onAction(CartAction.Item(product))
}

/**
 * The message resource id and the visibility flag are remembered, so they survive recomposition.
 * The initial id is used only while nothing has been emitted, and it stays hidden because
 * visibility starts false. LaunchedEffect keyed on errorFlow restarts collection when a different
 * flow instance is passed and cancels it when the composable leaves composition. Each error
 * overwrites the id and sets visible. Closing only clears visibility, so a later error shows again
 * even if it carries the same id.
 */
@Composable
private fun ErrorMessages(errorFlow: Flow<WishlistError>) {
    val errorCounter = remember { mutableIntStateOf(2132017480) }
    val shouldShowError = remember { mutableStateOf(false) }

    LaunchedEffect(errorFlow) {
        errorFlow.collect(ErrorMessagesCollector(errorCounter, shouldShowError))
    }

    ErrorMessageComponent(
        message = stringResource(errorCounter.intValue),
        modifier = Modifier
            .wrapContentSize()
            .padding(dimensionResource(2131166154)),
        onCloseClicked = {
            shouldShowError.value = false
        },
        visible = shouldShowError.value
    )
}

/**
 * Sample data: one recommendation section holding a single item with a discounted, struck-through
 * article price.
 */
private val previewSections = listOf(
    RecommendationModel(
        container = "Container",
        caption = "Recommendations caption",
        items = listOf(
            RecoUiModel(
                PriceModel.ArticlePrice(
                    "-15%",
                    "prezzo di listino",
                    "15,99 €",
                    "14,99 €",
                    "Tooltip Text",
                    "1.5 € / kg",
                    "14,99 €",
                    priceBackgroundColor = "#FFD633",
                    strikeThrough = true,
                    discountBackgroundColor = null
                ),
                "Product title",
                "",
                123L,
                5,
                "20",
                false,
                false,
                "id",
                "",
                1,
                true,
                20
            )
        )
    )
)
