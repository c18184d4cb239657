/*
 * Renders the top block of a product detail screen in a full-width white column: brand, name,
 * rating bar, optional choice badge and a bottom spacer. Every product field is optional, so a
 * null product still shows the rating bar with rating 0 and 0 reviews plus the trailing spacer.
 * Brand and name texts are focusable, move focus to themselves when clicked and expose their text
 * as content description for accessibility services. The two callbacks are passed straight to the
 * rating bar and the choice badge.
 */
package app.pdp.ixnobex

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.cart.ui.ratingBar
import app.cart.ui.TextLarge as textLarge
import app.cart.ui.TextLargeHeavy as textLargeHeavy
import androidx.compose.ui.res.dimensionResource
import app.model.DeliveryDays2 as DeliveryDays
import app.model.ProductModel
import app.offer.ChoiceBadge

/**
 * Sample product with one brand, a name and empty article, badge and picture lists, so the brand
 * and name texts have content.
 */
private val previewProduct = ProductModel(
    id = 180213,
    articles = emptyList<ProductModel.Article>(),
    badges = emptyList<ProductModel.Badge>(),
    brands = listOf("Wolf of wilderness"),
    description = "description",
    energy = null,
    ingredients = null,
    composition = null,
    detailedType = "primis",
    name = "overlay text",
    subDescription = "graece",
    typeId = 0,
    pictures = emptyList<ProductModel.Picture>(),
    url = "atqui",
    validArticlesPresent = true,
    secondaryPictures = emptyList<ProductModel.Picture>(),
    isNeedingPrescription = true,
    deliveryDays = DeliveryDays(vet = 5, product = 2)
)

@Composable
fun ProductDetailTitle(product: ProductModel?, onChoiceClicked: () -> Unit, onReviewsClicked: () -> Unit) {
    // Remembered so the same requesters survive recomposition and stay attached to their texts.
    val brandItem = remember { FocusRequester() }
    val nameItem = remember { FocusRequester() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // Shows only the first brand; a null or empty brand list skips this text.
        product?.brands?.firstOrNull()?.let { brand ->
            textLargeHeavy(
                text = brand,
                modifier = Modifier
                    .wrapContentWidth()
                    .focusRequester(brandItem)
                    .clickable { brandItem.requestFocus() }
                    .semantics { contentDescription = brand }
                    .focusable()
                    .padding(
                        top = dimensionResource(2131166264),
                        start = dimensionResource(2131165470),
                        end = dimensionResource(2131165470)
                    ),
                textAlign = TextAlign.Start
            )
        }

        // Skipped when the name is null; its modifiers match the brand text, with semantics after
        // focusable.
        product?.name?.let { name ->
            textLarge(
                text = name,
                modifier = Modifier
                    .wrapContentWidth()
                    .focusRequester(nameItem)
                    .clickable { nameItem.requestFocus() }
                    .focusable()
                    .semantics { contentDescription = name }
                    .padding(
                        top = dimensionResource(2131166264),
                        start = dimensionResource(2131165470),
                        end = dimensionResource(2131165470)
                    ),
                textAlign = TextAlign.Start
            )
        }

        // Always drawn; a missing product or feedback aggregate shows rating 0f and review count
        // 0.
        ratingBar(
            rating = product?.feedbackAggregate?.averageRating ?: 0f,
            reviewCount = product?.feedbackAggregate?.reviewCount ?: 0,
            modifier = Modifier.padding(horizontal = dimensionResource(2131165470)),
            onReviewsClicked = onReviewsClicked
        )

        // Null and false both render nothing; only true adds the spacer and badge.
        product?.isChoiceProduct?.let {
            if (it) {
                // The spacer has no size of its own, so its top padding alone sets the gap above
                // the badge.
                Spacer(modifier = Modifier.padding(top = dimensionResource(2131166162)))
                ChoiceBadge(
                    Modifier
                        .height(dimensionResource(2131165870))
                        .padding(start = dimensionResource(2131166154)),
                    onChoiceClicked
                )
            }
        }
        // Added in every case, giving the block a fixed bottom gap.
        Spacer(modifier = Modifier.padding(top = dimensionResource(2131166154)))
    }
}
