/*
 * Draws the sticky cart bar for a product page: a bottom surface that shows either a purchase
 * button or an added-to-cart indicator, and cross-fades between them when the selected product's
 * cart count moves between zero and a positive value. The bar's background can briefly flash a
 * tint, computed by getAnimatedBackgroundColor from the state flag and the UI variant.
 */
package app.pdp.ixnobex

import de.belvevel.R
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cart.ui.ButtonPrimary
import app.cart.ui.ButtonSecondary
import app.cart.ui.CartControlsActions
import androidx.compose.ui.res.dimensionResource
import app.domain.IxnobexCouponState
import app.domain.IxnobexLogoState
import app.domain.AbdCouponState
import app.domain.PurchaseOption
import app.domain.PurchaseType
import app.model.ProductVariantData
import app.product2.ProductState
import app.tracking2.VariantManager
import kotlinx.coroutines.delay

/**
 * Sample ProductState built from PreviewData, with the coupon section visible, the one-time option
 * selected and every click handler a no-op lambda.
 */
private val previewState = ProductState(
    variants = listOf(),
    selectedProduct = PreviewData.previewProduct,
    isIxnobexEnabled = true,
    productInfo = PreviewData.previewItem,
    ixnobexLogoState = IxnobexLogoState(
        imageUrl = "",
        aboName = "Abo",
        onLogoClicked = {}
    ),
    ixnobexCouponState = IxnobexCouponState(
        isVisible = true,
        isIxnobexSelected = true,
        options = listOf(
            PurchaseOption(
                isSelected = true,
                type = PurchaseType.ONE_TIME,
                priceText = "50 €"
            ),
            PurchaseOption(
                type = PurchaseType.Ixnobex,
                priceText = "12,95 €"
            )
        ),
        isFODInIxnobex = true,
        onRadioButtonClicked = {}
    ),
    abdCouponState = AbdCouponState(
        isChecked = false,
        isVisible = true,
        discount = "5%",
        onCheckboxClicked = {}
    ),
    aboName = "Demo Abo",
    uiActions = { },
)

@Composable
fun PdpProductCartStatusComponent(
    state: ProductState,
    variant: VariantManager.UiVariant,
    cartActions: CartControlsActions,
    modifier: Modifier = Modifier
) {
    // Returning before anything is emitted hides the whole bar while the added-to-cart overlay is
    // showing, so the two never draw together.
    if (state.showAddedToCartOverlay) return // Early return if overlay is shown

    // With no selected product the let block is skipped and nothing is rendered.
    state.selectedProduct?.let { product ->
        val shouldAnimate = state.runAnimationInStickyButton
        val animatedBackgroundColor = getAnimatedBackgroundColor(
            runAnimation = shouldAnimate,
            variant = variant
        )
        val borderColor = MaterialTheme.colors.outline
        // Only the top corners are rounded, and this same shape is reused for the surface, its
        // border and the inner clip.
        val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = shape,
            color = MaterialTheme.colors.surface,
            shadowElevation = dimensionResource(R.dimen.elevation_sticky_cart),
            border = BorderStroke(1.dp, borderColor),
        ) {
            // Background comes before clip in the modifier chain, so this clip affects only what
            // is drawn after the background.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(animatedBackgroundColor)
                    .clip(shape)
            ) {
                // The target is a Boolean, so the fade runs only when cartValue crosses zero. For
                // example, 0 to 1 fades in the indicator, while 1 to 2 keeps it with no
                // transition, and any value of zero or below shows the buttons.
                AnimatedContent(
                    targetState = product.cartValue > 0,
                    transitionSpec = {
                        fadeIn(animationSpec = tween(300), initialAlpha = 0.2f) togetherWith
                            fadeOut(animationSpec = tween(300))
                    },
                ) { isItemInCart ->
                    if (isItemInCart) {
                        AddedToCartIndicatorSection(
                            product,
                            state.ixnobexCouponState,
                            cartActions,
                            variant,
                            state.shippingInfo
                        )
                    } else {
                        CartButtons(product, cartActions)
                    }
                }
            }
        }
    }
}

@Composable
private fun CartButtons(
    product: ProductVariantData,
    cartActions: CartControlsActions
) {


    // The out-of-stock check takes precedence, so such a product never gets the add-to-cart
    // button, and the notify button passes onOutOfStockClick straight through as its click
    // handler.
    if (product.isOutOfStock) {
        ButtonSecondary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.spacing_10))
                .wrapContentHeight(),
            text = stringResource(R.string.cart_notification_email_title),
            icon = painterResource(R.drawable.ic_attention_large),
            onClick = cartActions.onOutOfStockClick
        )
    } else {
            ButtonPrimary(
                text = stringResource(R.string.add_to_cart),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.spacing_10))
                    .wrapContentHeight(),
                onClick = { cartActions.onDefaultButtonClicked() }
            )
    }

}

@Composable
private fun getAnimatedBackgroundColor(
    variant: VariantManager.UiVariant,
    runAnimation: Boolean,
    defaultColor: Color = MaterialTheme.colors.pageHeaderBackground
): Color {
    // Both the flag and a variant other than CAROUSEL_LARGE_TITLES are needed; otherwise the
    // result is plain transparent.
    return if (runAnimation && variant != VariantManager.UiVariant.CAROUSEL_LARGE_TITLES) {
        // The state starts transparent so the first frame shows no tint and the animation has a
        // value to move from.
        var transientColor by remember { mutableStateOf(Color.Transparent) }

        val finalColor by animateColorAsState(
            targetValue = transientColor,
            animationSpec = tween(2000),
            label = "ColorAnimation",
        )

        // Use LaunchedEffect to run the animation side effect
        LaunchedEffect(runAnimation) {
            // The key is runAnimation, which is always true inside this branch. The effect
            // therefore runs once each time the branch enters composition: it fades to
            // defaultColor over 2000 ms, holds, then fades back, about 4 seconds in all.
            transientColor = defaultColor
            // This wait matches the tween length, so the fade-in finishes before the fade-out
            // target is set.
            delay(2000)
            transientColor = Color.Transparent
        }
        finalColor
    } else {
        // Because remember and LaunchedEffect live inside the other branch, taking this path drops
        // their state, and a later return to that branch restarts the flash from transparent.
        Color.Transparent
    }
}
