/*
 * Carousel product page composables, each drawn from a ProductState and the chosen
 * VariantManager.UiVariant, with no state of their own. The header turns picture taps into
 * UiActions passed back through state.uiActions. The cart row hands its taps to the
 * CartControlsActions callbacks. The progress bar only clamps and draws the value it is given.
 */
package pdpcomposables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import app.cart.ui.CartControlsActions
import app.cart.ui.TextLargeHeavy
import app.cart.ui.TextMedium
import app.cart.ui.TextSmall
import app.pdp.ixnobex.productImagePager
import app.product2.ProductState
import app.product2.UiAction
import app.tracking2.VariantManager
import de.belvevel.R

/**
 * The carousel layouts' page header: the pictures, the product title (larger in the large-titles
 * variant) and the selected variant with its tooltip, whose click reports the tooltip text.
 */
@Composable
fun ProductCarouselHeader(
    displayMode: VariantManager.UiVariant,
    state: ProductState,
    modifier: Modifier = Modifier,
    onTooltipClick: (String?) -> Unit,
) {
    Column(modifier = modifier.background(Color.White)) {
        // A tap with a non-empty YouTube link becomes OpenVideo for that link, otherwise OpenImage
        // at the tapped position; rating taps do nothing here.
        productImagePager(
            pictures = state.pictures,
            isProductInWishlist = state.isProductInWishlist,
            onRatingsClick = {},
            onImageClick = { youtubeLink, position ->
                state.uiActions(
                    if (youtubeLink.isNullOrEmpty()) UiAction.OpenImage(position) else UiAction.OpenVideo(youtubeLink)
                )
            }
        )
        // The name may contain HTML, so it is rendered to plain text; a missing product info or
        // name gives an empty title.
        val title = state.productInfo?.name?.let {
            HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        }.orEmpty()
        val titleModifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        // A long brand text also gets the large heavy style, whatever the variant.
        if (displayMode == VariantManager.UiVariant.CAROUSEL_LARGE_TITLES || state.hasLongBrandText) {
            TextLargeHeavy(text = title, modifier = titleModifier, textAlign = TextAlign.Start)
        } else {
            TextMedium(text = title, modifier = titleModifier)
        }
        // The variant line is left out when no variant is selected.
        state.selectedProduct?.let { variant ->
            val tooltip = variant.tooltipText
            // The line is clickable only when the variant allows the tooltip and its text is not
            // empty, so a click here never passes null or an empty string to onTooltipClick.
            TextSmall(
                text = variant.variantTitle,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable(enabled = variant.shouldDisplayTooltip && !tooltip.isNullOrEmpty()) { onTooltipClick(tooltip) }
            )
        }
    }
}

/**
 * The carousel layouts' cart controls for the selected variant: a notify-me button when it is
 * out of stock, an add-to-cart button while it is not in the cart, else minus, count and plus.
 */
@Composable
fun CartSection(
    state: ProductState,
    displayMode: VariantManager.UiVariant,
    actions: CartControlsActions,
    modifier: Modifier = Modifier,
) {
    // Nothing is drawn while the added-to-cart overlay shows, nor without a selected variant.
    if (state.showAddedToCartOverlay) return
    val variant = state.selectedProduct ?: return
    val buttonModifier = Modifier.padding(16.dp)
    // BASELINE puts the controls at the start; every other variant centres them.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White),
        horizontalArrangement = if (displayMode == VariantManager.UiVariant.BASELINE) Arrangement.Start else Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Branch order matters: out of stock wins over the cart count, so a variant with
        // isOutOfStock true and cartValue 2 still shows the notify-me button.
        when {
            variant.isOutOfStock -> TextLargeHeavy(
                text = stringResource(R.string.cart_notification_email_title),
                modifier = buttonModifier.clickable(onClick = actions.onOutOfStockClick)
            )
            variant.cartValue == 0 -> TextLargeHeavy(
                text = stringResource(R.string.add_to_cart),
                modifier = buttonModifier.clickable(onClick = actions.onDefaultButtonClicked)
            )
            else -> {
                TextLargeHeavy(text = "-", modifier = buttonModifier.clickable(onClick = actions.onMinusClick))
                // The count itself has no click handler and gets smaller padding than the buttons
                // around it.
                TextLargeHeavy(text = variant.cartValue.toString(), modifier = Modifier.padding(8.dp))
                TextLargeHeavy(text = "+", modifier = buttonModifier.clickable(onClick = actions.onPlusClick))
            }
        }
    }
}

/**
 * The free-shipping progress under the carousel's cart controls; progress runs from 0.0 to 1.0.
 */
@Composable
fun CarouselProgressBar(
    progress: Double,
    modifier: Modifier = Modifier,
    barModifier: Modifier = Modifier,
) {
    // Values outside 0..1 are clamped, so 1.4 draws a full bar and -0.2 an empty one.
    LinearProgressIndicator(
        progress = { progress.coerceIn(0.0, 1.0).toFloat() },
        modifier = modifier.then(barModifier).fillMaxWidth()
    )
}
