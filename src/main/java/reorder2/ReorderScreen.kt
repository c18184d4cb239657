/*
 * Builds the reorder screen in Compose. ReorderScreen shows one of four panes (loading, error,
 * empty or loaded) according to the ReorderState subtype, and each pane fades in and out. The
 * Scaffold around them holds a toolbar, a bottom button that appears only when loaded, and a
 * snackbar area. In the loaded state, ReorderView picks either a two-column grid or a single list;
 * both show the same products followed by a footer disclaimer, and item callbacks come from
 * state.uiActions. Tooltip taps travel up through onQueryChanged into a success message held in
 * ReorderScreen's remembered state, while errors arrive separately as a Flow collected by
 * ErrorMessages.
 */
package reorder2

import de.belvevel.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import app.ixnobex.ProductCardForList as productCardForList
import app.cart.ui.AppToolbar
import app.cart.ui.StickyToBottomButton
import app.dialogs.UiUtils
import app.domain.ProductVariantCardModel
import app.format.clickableWithRippleEffect
import androidx.compose.ui.res.dimensionResource
import app.model.IxnobexOffer
import app.model.DeliveryDays2 as DeliveryDays
import app.model.NormalOffer
import app.model.PriceModel as Price
import app.model.SellerModel as Seller
import app.model.VoucherAbdOffer as Voucher
import app.offer.ProductFooterDisclaimer
import components.messages.ErrorMessageComponent
import components.messages.InfoMessageSuccessComponent
import kotlinx.coroutines.flow.Flow
import reorder.ReorderError
import reorder.ReorderState
import unnamed.appColors as themeColors

/**
 * Fixed sample card with a third-party seller, 1 to 5 delivery days and no selected offer. Apart
 * from id and name, the Seller arguments are passed by position.
 */
private val previewState = ProductVariantCardModel(
    productId = 12345,
    id = 1,
    quantity = 2,
    title = "title",
    variantDescription = "product description",
    rating = 4f,
    totalRating = 10,
    imageUrl = "image url",
    is3P = true,
    isOutOfStock = false,
    backInStockDate = null,
    seller = Seller(
        id = 123, name = "Seller", description = "", null, "", "", "", null, "ES", null, "", null
    ),
    deliveryDays = DeliveryDays(
        max = 5,
        min = 1
    ),
    isStoreChoice = false,
    iSponsored = false,
    ixnobexOffer = IxnobexOffer(
        price = Price(
            value = 3.0,
            label = "15,99 €",
            priceWithoutPrefix = null
        ),
        isSelected = false,
        id = "id",
        secondaryPrice = null
    ),
    voucherAbdOffer = Voucher(discount = "5%", isSelected = false, id = "id"),
    normalOffer = NormalOffer(id = "1"),
    variantId = 1,
    variantSelection = listOf<String>(),
    productPath = "",
    isInWishlist = false,
)

/**
 * Reorder screen entry point, driven entirely by state and cartErrors. Only the Empty pane reads
 * isBadgeEnabled, which it passes as isReturningCustomer.
 */
@Composable
fun ReorderScreen(
    state: ReorderState,
    cartErrors: Flow<ReorderError?>,
    modifier: Modifier = Modifier,
    footerText: String?,
    isBadgeEnabled: Boolean,
    onBackButtonClicked: () -> Unit,
    onEmptyButtonClicked: () -> Unit,
    onReloadClicked: () -> Unit,
    onWishlistClicked: (Long) -> Unit
) {
    // The success banner is composed only while this holds text. It is filled by tooltip taps from
    // the loaded list or grid.
    val successMessage: MutableState<String?> = remember { mutableStateOf(null) }
    // Starts true. Closing the banner sets it false, and every new tooltip message sets it true
    // again, so a dismissed banner can come back.
    val successVisible = remember { mutableStateOf(true) }
    Scaffold(
        modifier = modifier,
        topBar = {
            ReorderHeader(
                state = state,
                onBackClick = onBackButtonClicked
            )
        },
        bottomBar = {
            Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // uiActions exists only on Loaded, so the reorder-all button is shown only in that
                // state and the bottom bar stays empty otherwise.
                if (state is ReorderState.Loaded) {
                    StickyToBottomButton(
                        text = stringResource(R.string.button_reorderAll),
                        modifier = Modifier.testTag("button_goToReorder"),
                        onClick = state.uiActions.onReorderButtonClick
                    )
                }
            }
        },
        snackbarHost = {
            ErrorMessages(cartErrors = cartErrors)
            successMessage.value?.let { message ->
                InfoMessageSuccessComponent(
                    message = message,
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(dimensionResource(R.dimen.spacing_l)),
                    onCloseClicked = { successVisible.value = false },
                    visible = successVisible.value
                )
            }
        },
        containerColor = MaterialTheme.themeColors.background,
    ) { padding ->
        AnimatedVisibility(
            visible = state is ReorderState.Loading,
            enter = fadeIn(),
            exit = fadeOut(),
            content = {
                ReorderLoadingScreen()
            }
        )
        // The Error pane takes the Scaffold padding so it is not drawn under the toolbar or the
        // bottom bar.
        AnimatedVisibility(
            visible = state is ReorderState.Error,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            ReorderErrorScreen(modifier.padding(padding), onReloadClicked)
        }
        AnimatedVisibility(
            visible = state is ReorderState.Empty,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The visible flag does not smart-cast state inside the lambda, so the type is checked
            // again here. During the fade-out, state has already moved to another subtype, so this
            // check renders nothing instead of stale data.
            if (state is ReorderState.Empty) {
                // Passes isBelvevelApp as isLoggedIn and isCartEmpty as isBasketEmpty.
                ReorderEmptyScreen(
                    isLoggedIn = state.isBelvevelApp,
                    isReturningCustomer = isBadgeEnabled,
                    isBasketEmpty = state.isCartEmpty,
                    modifier = modifier.padding(padding),
                    onEmptyButtonClicked = onEmptyButtonClicked,
                )
            }
        }
        AnimatedVisibility(
            visible = state is ReorderState.Loaded,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Same re-check as in the Empty pane: while fading out after state leaves Loaded, the
            // pane renders nothing.
            if (state is ReorderState.Loaded) {
                // onQueryChanged stores the tooltip text and forces the banner visible, so tapping
                // a second tooltip after a dismissal shows it again.
                ReorderView(
                    state = state,
                    modifier = modifier.padding(padding),
                    footerText = footerText,
                    onQueryChanged = {
                        successMessage.value = it
                        successVisible.value = true
                    },
                    onWishlistClicked = onWishlistClicked
                )
            }
        }
    }
}

/**
 * Single-column layout of the reorder products, followed by the footer disclaimer as a final row.
 */
@Composable
private fun ReorderList(
    state: ReorderState.Loaded,
    modifier: Modifier = Modifier,
    footerText: String?,
    onQueryChanged: (String) -> Unit,
    onWishlistClicked: (Long) -> Unit
) {
    // The caller's modifier already carries the Scaffold padding, so the list fills only the space
    // between the bars.
    LazyColumn(modifier = modifier.fillMaxSize().testTag("reorder_listview")) {
        // Keying by item.id lets Compose keep each row's state when the list changes order.
        // Duplicate ids would make LazyColumn throw.
        items(
            items = state.reorderList,
            key = { item -> item.id },
        ) { item ->
            val index = state.reorderList.indexOf(item)
            // indexOf returns the first element equal to item. Two equal items would therefore
            // both get the first one's index for createItemActions.
            productCardForList(
                productInfo = item,
                cartActions = state.uiActions.createItemActions(item, index),
                logoState = state.ixnobexLogoState,
                showBadges = state.isIxnobexEnabled,
                isHighlighted = state.isBelvevelApp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(id = R.dimen.spacing_m))
                    .clickableWithRippleEffect({ state.uiActions.onReorderItemClick(item.productId.toString(), item.productPath, item.variantId.toString()) }),
                onCouponsClicked = state.uiActions.onCouponAreaClicked,
                onTooltipClick = { onQueryChanged(it.toString()) },
                onWishlistClicked = onWishlistClicked
            )
        }

        // The disclaimer sits after the last product and scrolls with the list. footerText goes in
        // as its imageUrl.
        item {
            ProductFooterDisclaimer(
                imageUrl = footerText,
                onConditionsClick = state.uiActions.onConditionsClick,
                onAntiparasiticClick = state.uiActions.onAntiparasiticBannerClick
            )
        }
    }
}

/**
 * Chooses grid or list. A big system font always forces the list: with isGridViewEnabled true and
 * a big font, ReorderList is used.
 */
@Composable
private fun ReorderView(
    state: ReorderState.Loaded,
    modifier: Modifier,
    footerText: String?,
    onQueryChanged: (String) -> Unit,
    onWishlistClicked: (Long) -> Unit
) {
    // Must stay in step with ReorderHeader, which hides the toggle icon under the same big-font
    // condition.
    if (state.isGridViewEnabled && !UiUtils.isBigFontSize()) {
        ReorderGridList(
            state = state,
            modifier = modifier,
            footerText = footerText,
            onQueryChanged = { onQueryChanged.invoke(it) },
            onWishlistClicked = onWishlistClicked,
        )
    } else {
        ReorderList(
            state = state,
            modifier = modifier,
            footerText = footerText,
            onQueryChanged = { onQueryChanged.invoke(it) },
            onWishlistClicked = onWishlistClicked,
        )
    }
}

/**
 * Two-column grid variant. It uses the same keys, index lookup and callbacks as ReorderList, but
 * no per-card padding or fillMaxWidth.
 */
@Composable
private fun ReorderGridList(
    state: ReorderState.Loaded,
    modifier: Modifier = Modifier,
    footerText: String?,
    onQueryChanged: (String) -> Unit,
    onWishlistClicked: (Long) -> Unit
) {
    // GridCells.Fixed(2) keeps two columns on any width. The extra-small content padding spaces
    // the grid edges instead of the cards.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier.fillMaxSize().testTag("reorder_gridview"),
        contentPadding = PaddingValues(dimensionResource(id = R.dimen.spacing_xs))
    ) {
        items(
            items = state.reorderList,
            key = { item -> item.id },
        ) { item ->
            val index = state.reorderList.indexOf(item)
            // Unlike the list card, this modifier adds only the click. Each card's width comes
            // from its grid cell.
            ProductCardForGrid(
                productInfo = item,
                cartActions = state.uiActions.createItemActions(item, index),
                logoState = state.ixnobexLogoState,
                showBadges = state.isIxnobexEnabled,
                isHighlighted = state.isBelvevelApp,
                modifier = Modifier
                    .clickableWithRippleEffect({ state.uiActions.onReorderItemClick(item.productId.toString(), item.productPath, item.variantId.toString()) }),
                onCouponsClicked = state.uiActions.onCouponAreaClicked,
                onTooltipClick = { onQueryChanged(it.toString()) },
                onWishlistClicked = onWishlistClicked
            )
        }

        // maxLineSpan is 2 here, so the disclaimer spans the whole row instead of sitting in one
        // column next to an empty cell.
        item(
            span = { GridItemSpan(maxLineSpan) }
        ) {
            ProductFooterDisclaimer(
                imageUrl = footerText,
                onConditionsClick = state.uiActions.onConditionsClick,
                onAntiparasiticClick = state.uiActions.onAntiparasiticBannerClick
            )
        }
    }
}

/**
 * Toolbar with a back action and, when Loaded and the font is not big, an icon that toggles
 * between grid and list.
 */
@Composable
private fun ReorderHeader(
    state: ReorderState,
    onBackClick: () -> Unit,
) {
    // The title is fixed, whatever the state. The back click goes straight to the caller.
    AppToolbar(
        title = stringResource(R.string.cart_reorder),
        onNavigationIconClicked = onBackClick,
        actions = {
            if (!UiUtils.isBigFontSize()) {
                if (state is ReorderState.Loaded) {
                    // The icon shows the target view: in list mode it shows the grid icon and
                    // switching-to-grid text. The click requests !isGridViewEnabled, so a grid
                    // view asks for false.
                    Image(
                        painter = painterResource(if (!state.isGridViewEnabled) R.drawable.icon_grid_view else R.drawable.icon_list_view),
                        contentDescription = stringResource(
                            if (!state.isGridViewEnabled) R.string.accessibility_labelSwitchToGridView else R.string.accessibility_labelSwitchToListView
                        ),
                        modifier = Modifier
                            .padding(dimensionResource(id = R.dimen.spacing_m))
                            .size(dimensionResource(id = R.dimen._24))
                            .clickable(role = Role.Image) { state.uiActions.onViewChangeClick(!state.isGridViewEnabled) }
                            .testTag("iv_gridView"),
                    )
                }
            }
        }
    )
}

/**
 * Error banner fed by cartErrors. Each emission sets both the message kind and its visibility.
 */
@Composable
private fun ErrorMessages(
    cartErrors: Flow<ReorderError?>,
) {
    // Holds the last error emitted. null maps to the general text in getErrorMessageText.
    val errorKind: MutableState<ReorderError?> = remember { mutableStateOf(null) }
    // Starts false, so no banner shows until the flow emits a non-null error.
    val errorVisible = remember { mutableStateOf(false) }

    // Keyed on the Flow instance: passing a new Flow cancels this collector and starts another,
    // while recompositions with the same instance keep it running.
    LaunchedEffect(cartErrors) {
        cartErrors.collect {
            // A null emission hides the banner, and any non-null error shows it. For example,
            // NoNetwork then null shows the network text and then hides it.
            errorVisible.value = when (it) {
                null -> {
                    false
                }
                else -> {
                    true
                }
            }
            // Set after visibility within the same collect step, so both changes take effect in
            // the same frame.
            errorKind.value = it
        }
    }

    // Always composed and toggled only by visible. Closing hides the banner but keeps errorKind
    // until the next emission.
    ErrorMessageComponent(
        message = getErrorMessageText(errorKind.value),
        modifier = Modifier
            .wrapContentHeight()
            .padding(dimensionResource(R.dimen.spacing_l)),
        onCloseClicked = { errorVisible.value = false },
        visible = errorVisible.value
    )
}

/**
 * Maps an error to display text. Custom puts the backend message into a format string, NoNetwork
 * gets the network text, and Unknown, null or any other case gets the general error text.
 */
@Composable
private fun getErrorMessageText(error: ReorderError?): String {
    return when (error) {
        is ReorderError.Custom -> stringResource(R.string.error_backendMessage, error.message)
        ReorderError.Unknown -> stringResource(R.string.error_general)
        ReorderError.NoNetwork -> stringResource(R.string.error_networkError)
        else -> stringResource(R.string.error_general)
    }
}
