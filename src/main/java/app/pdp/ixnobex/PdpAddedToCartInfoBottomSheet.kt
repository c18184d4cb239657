/*
 * Shows a modal bottom sheet confirming that a product was added to the cart, composed only while
 * isVisible is true. The top-level function creates the sheet state and a coroutine scope and
 * hands a Box to BottomSheet, layering a confetti animation over the info container. The container
 * stacks a coupon row with a close icon, an optional shipping progress bar and a product row with
 * image, title and selected voucher. The close icon hides the sheet before calling onDismiss,
 * while BottomSheet receives onDismiss directly.
 */
package app.pdp.ixnobex

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.domain.IxnobexCouponState
import app.format.dpToPx
import app.model.ProductVariantData
import app.offer.ProductImageComponent
import app.offer.abdCouponRebranded
import de.belvevel.lib.R
import de.belvevel.lib.api.model.cart.FreeShippingInfo
import app.cart.ui.BottomSheet
import app.cart.ui.TextMediumHeavy as textMediumHeavy
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PdpAddedToCartInfoBottomSheet(
    product: ProductVariantData,
    info:FreeShippingInfo?,
    ixnobexCouponState: IxnobexCouponState,
    showConfetti: Boolean,
    isVisible: Boolean,
    onDismiss: () -> Unit
) {

    // When isVisible turns false nothing is composed, so the sheet state and scope leave
    // composition and are recreated fresh the next time the sheet shows.
    if (isVisible) {
        // With partial expansion skipped the sheet moves only between fully expanded and hidden.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )
        // The scope is bound to this composition and is needed because hide() is a suspend
        // function called from a plain click handler.
        val scope = rememberCoroutineScope()

        val modifier = Modifier
            .wrapContentWidth()
            .padding(bottom = dpToPx(R.dimen._24))

        // Arguments run topStart, topEnd, bottomEnd, bottomStart, so only the two top corners are
        // rounded by 16dp.
        val cornerRadius = RoundedCornerShape(
            16.dp,
            16.dp,
            0.dp,
            0.dp
        )
        BottomSheet(
            modifier = modifier,
            cornerRadius = cornerRadius,
            sheetState = sheetState,
            dismiss = onDismiss,
            content = {
                Box(Modifier.wrapContentWidth()) {
                    PdpAddedToCartInfoContainer(
                        product,
                        info,
                        ixnobexCouponState
                    ) {
                        // Let the sheet finish hiding before the caller is told it was dismissed.
                        scope.launch {
                            sheetState.hide()
                            onDismiss()
                        }
                    }

                    // Declared after the container inside the Box, so it is drawn on top of it.
                    // The 220dp area is pinned to the top end and shifted up 40dp, letting the
                    // animation reach above the content's top edge.
                    ConfettiLottieComposable(
                        show = showConfetti,
                        modifier = Modifier
                            .align(Alignment.TopEnd),
                        confettiLottiContainerModifier = Modifier
                            .size(220.dp)
                            .offset(y = (-40).dp)
                    )
                }

            })
    }
}

@Composable
private fun PdpAddedToCartInfoContainer(
    product: ProductVariantData,
    info: FreeShippingInfo?,
    ixnobexCouponState: IxnobexCouponState,
    onDismiss: () -> Unit
) {
    Column(
        Modifier
            .wrapContentWidth()
            .padding(horizontal = dpToPx(R.dimen._24))
    ) {
        Spacer(modifier = Modifier.height(dpToPx(R.dimen._24)))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // SpaceBetween with fillMaxWidth pushes the coupon to the start and the close icon to
            // the far end of the row.
            CartItemIxnobexCouponRebranded(ixnobexCouponState, Modifier.wrapContentWidth())

            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier.clickable(onClick = onDismiss)
            )
        }
        Spacer(modifier = Modifier.height(dpToPx(R.dimen._24)))

        // The progress bar appears only when shipping info is present; the spacers around it stay,
        // so the gap above the product row keeps both heights even when it is absent.
        info?.let { shippingProgressBarComponent(info = it) }

        Spacer(modifier = Modifier.height(dpToPx(R.dimen.grid_48)))
        ProductInfoContainer(product)
    }
}


@Composable
private fun ProductInfoContainer(product: ProductVariantData) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image description is formatted from a string resource with the variant title
        // inserted.
        ProductImageComponent(
            imageUrl = product.imageUrl,
            productName = stringResource(R.string.product_image_description, product.variantTitle),
            modifier = Modifier.size(dpToPx(R.dimen._10))
        )

        Column(
            Modifier.padding(
                start = dpToPx(R.dimen._16)
            ),
            verticalArrangement = Arrangement.Center
        ) {

            textMediumHeavy(product.variantTitle, Modifier.wrapContentWidth(), TextAlign.Start)

            Spacer(
                Modifier
                    .height(dpToPx(R.dimen._14))
            )
            // The voucher badge shows only when an offer exists and is selected; its label joins
            // the discount and the apply text with two spaces, and the spacer above it stays
            // either way.
            product.voucherAbdOffer?.let {
                if (it.isSelected)
                    abdCouponRebranded(
                        discount = "${it.discount}  ${stringResource(R.string.apply)}"
                    )
            }
        }
    }
}
