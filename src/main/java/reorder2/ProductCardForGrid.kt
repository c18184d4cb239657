/*
 * Lays out one reorder grid card from a ProductVariantCardModel. Taps on the wishlist button and
 * the coupon go to the caller as the product id, and cart taps go to CartControlsActions through
 * cartControls. The card keeps no state. The out-of-stock status decides both whether the coupon
 * is drawn and what cartControls receives.
 */
package reorder2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.cart.ui.CartControlsActions
import app.cart.ui.SelectionAction
import app.cart.ui.TextMedium
import app.cart.ui.TextSmall
import app.cart.ui.WishlistButtonComponent
import app.cart.ui.cartControls
import app.cart.ui.createCartState
import app.domain.IxnobexLogoState
import app.domain.ProductVariantCardModel
import app.offer.ProductImageComponent
import unnamed.appColors

/**
 * Grid card for one product variant in the reorder grid: the list card's parts stacked in one
 * column (wishlist button, image, title, variant, coupon, cart controls), with the same callbacks.
 */
@Composable
fun ProductCardForGrid(
    productInfo: ProductVariantCardModel,
    cartActions: CartControlsActions,
    logoState: IxnobexLogoState?,
    showBadges: Boolean,
    isHighlighted: Boolean,
    modifier: Modifier = Modifier,
    onCouponsClicked: (Long) -> Unit,
    onTooltipClick: (Long) -> Unit,
    onWishlistClicked: (Long) -> Unit,
) {
    // The card's shape and padding come from dimension resources, and its colour from the app
    // theme's surface colour.
    Card(
        shape = RoundedCornerShape(dimensionResource(2131165290)),
        modifier = modifier
            .padding(dimensionResource(2131166162))
            .wrapContentHeight(),
        colors = CardDefaults.cardColors().copy(containerColor = MaterialTheme.appColors.surface),
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(dimensionResource(2131166162))) {
            // The Box lets the wishlist button sit over the top-right corner of the centred image.
            Box(modifier = Modifier.fillMaxWidth()) {
                // The content description is a string resource formatted with the product title.
                ProductImageComponent(
                    imageUrl = productInfo.imageUrl,
                    contentDescription = stringResource(2132018331, productInfo.title),
                    modifier = Modifier.align(Alignment.Center).size(dimensionResource(2131166198)),
                )
                // A wishlist tap reports only the product id; the card does not change
                // isInWishlist itself.
                WishlistButtonComponent(
                    productInfo.isInWishlist,
                    Modifier.align(Alignment.TopEnd).wrapContentSize(),
                ) { onWishlistClicked(productInfo.productId) }
            }
            // The title is capped at three lines with an ellipsis; the test tag lets UI tests find
            // it.
            TextMedium(
                text = productInfo.title,
                modifier = Modifier.testTag("product_title"),
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
            // The variant description is cut off after two lines.
            TextSmall(text = productInfo.variantDescription, maxLines = 2)
            // As in the list card, the coupon of an out-of-stock item does not react to taps.
            productInfo.voucherAbdOffer?.let { voucher ->
                if (!productInfo.isOutOfStock) {
                    // The discount is drawn only for an in-stock item that has a voucher, and a
                    // tap on it reports the product id.
                    TextSmall(
                        text = voucher.discount,
                        modifier = Modifier
                            .padding(top = dimensionResource(2131166164))
                            .clickable { onCouponsClicked(productInfo.productId) },
                    )
                }
            }
            // An out-of-stock item always gets SelectionAction.Submit, whatever its quantity.
            // Otherwise the quantity and the variant selection, turned into strings, go to
            // createCartState, and a null selection stays null. For example, an in-stock item with
            // quantity 3 gets createCartState(3, …).
            cartControls(
                if (productInfo.isOutOfStock) SelectionAction.Submit
                else createCartState(productInfo.quantity, productInfo.variantSelection?.map { it.toString() }),
                cartActions,
                Modifier.align(Alignment.End).wrapContentSize(),
            )
        }
    }
}
