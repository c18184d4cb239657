/*
 * Holds ready-built composable lambdas: four that render ReorderScreen in a loaded, empty or
 * loading state, and one that draws a progress indicator for an animated visibility block. Each
 * lambda is a val on a singleton object, so every read returns the same lambda instance rather
 * than building a new one. All four screen lambdas pass no-op callbacks, a null list overlay and
 * an introduction result built from null, and they mark the user as a very first time user. Only
 * the state and its flags differ between them.
 */
package reorder2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.domain.IxnobexLogoState
import intro.createIntroductionResult
import loading.ProgressIndicator
import reorder.ReorderState
import reorder.ReorderUiActions

// Shared composable content for the reorder screen previews and its loading overlay.
internal object ComposableSingletons {

    /**
     * This is the fullest Loaded case: three items copied from getPreviewState, with both the cart
     * button and the sorting toggle turned on. The first copy overrides the text with long strings
     * and sets is3P to false. The second sets cardId 2 with quantity 0. The third, cardId 3, puts
     * out of stock, zero quantity, shop choice, sponsored and wishlist flags all on one card.
     */
    val reorderPreviewContent: @Composable () -> Unit = @Composable {
        ReorderScreen(
            onCartClicked = {},
            onProductClicked = {},
            onBack = {},
            state = ReorderState.Loaded(
                listOf(
                    getPreviewState().copy(
                        title = "This is a long title in oder to be in 2 lines!",
                        description = "This is a long variant description in order to fit in 3 lines",
                        is3P = false
                    ),
                    getPreviewState().copy(cardId = 2, quantity = 0),
                    getPreviewState().copy(
                        cardId = 3,
                        is3P = false,
                        isOutOfStock = true,
                        quantity = 0,
                        isShopChoice = true,
                        isSponsored = true,
                        isInWishlist = true
                    )
                ),
                showCartButton = true,
                sortingUiFeatureToggle = true,
                ixnobexLogoState = IxnobexLogoState {},
                // No-op handlers in the order the actions class declares them
                uiActions = ReorderUiActions(
                    { _, _ -> },
                    { item, _ -> },
                    { productId -> },
                    { selection, item, _ -> },
                    {},
                    { _, path, _ -> },
                    {},
                    {},
                    {},
                    {}
                ),
                addAllItemsEnabled = true
            ),
            listOverlay = null,
            isVeryFirstTimeUser = true,
            introductionResult = createIntroductionResult(null),
            addAllToCart = {}
        )
    }

    /**
     * This case uses the same three cards, but without the long text override and the wishlist
     * flag. It sets showCartButton to false and omits sortingUiFeatureToggle, so that value comes
     * from the default that ReorderState.Loaded declares. The named arguments appear in a
     * different order than in the first lambda, but Kotlin matches them by name, so the order has
     * no effect.
     */
    val reorderAltPreviewContent: @Composable () -> Unit = @Composable {
        ReorderScreen(
            state = ReorderState.Loaded(
                listOf(
                    getPreviewState(),
                    getPreviewState().copy(cardId = 2, quantity = 0),
                    getPreviewState().copy(
                        cardId = 3,
                        is3P = false,
                        isOutOfStock = true,
                        quantity = 0,
                        isShopChoice = true,
                        isSponsored = true
                    )
                ),
                showCartButton = false,
                ixnobexLogoState = IxnobexLogoState {},
                uiActions = ReorderUiActions(
                    { _, _ -> },
                    { item, _ -> },
                    { productId -> },
                    { selection, item, _ -> },
                    {},
                    { _, path, _ -> },
                    {},
                    {},
                    {},
                    {}
                ),
                addAllItemsEnabled = true
            ),
            introductionResult = createIntroductionResult(null),
            listOverlay = null,
            isVeryFirstTimeUser = true,
            onCartClicked = {},
            onProductClicked = {},
            onBack = {},
            addAllToCart = {},
        )
    }

    /**
     * The Empty state shows the cart icon with add-all disabled, and it takes no item list or
     * uiActions.
     */
    val actionsPreviewContent: @Composable () -> Unit = @Composable {
        ReorderScreen(
            state = ReorderState.Empty(showCartIcon = true, addAllItemsEnabled = false),
            introductionResult = createIntroductionResult(null),
            listOverlay = null,
            isVeryFirstTimeUser = true,
            onCartClicked = {},
            onProductClicked = {},
            onBack = {},
            addAllToCart = {},
        )
    }

    /**
     * Loading is referenced without a constructor call, so it takes no arguments of its own.
     */
    val actionsAltPreviewContent: @Composable () -> Unit = @Composable {
        ReorderScreen(
            state = ReorderState.Loading,
            introductionResult = createIntroductionResult(null),
            listOverlay = null,
            isVeryFirstTimeUser = true,
            onCartClicked = {},
            onProductClicked = {},
            onBack = {},
            addAllToCart = {},
        )
    }

    /**
     * The AnimatedVisibilityScope receiver means this lambda can only be passed where such a scope
     * is provided, for example as AnimatedVisibility content. The body never uses the receiver.
     */
    val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
        // Arrangement.Top and Alignment.Start place the indicator at the top start of a column
        // that spans the full width.
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ProgressIndicator()
        }
    }
}
