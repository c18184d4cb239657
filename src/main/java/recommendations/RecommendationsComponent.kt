/*
 * Shows recommendation sections as titled horizontal product carousels and reports every tap
 * through the caller's callbacks, keeping no state. Each card passes its index within its own
 * section, so callers get the position in that row rather than across all sections. The price line
 * comes from priceText, which takes the special price of either price model.
 */
package recommendations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cart.ui.TextMedium
import app.cart.ui.TextSmall
import app.cart.ui.TextTitleSmall
import app.offer.ProductImageComponent
import app.pricing.PriceModel
import app.recommendation.ui.RecoUiModel
import app.recommendation3.RecommendationModel
import de.belvevel.lib.R

/**
 * One horizontal carousel per recommendation section: its caption (or the given title when the
 * section has none) and its products. A tap on a card opens it, the button adds it to the cart and
 * a product with a link can be opened as a page.
 */
@Composable
fun RecommendationsComponent(
    sections: List<RecommendationModel>,
    title: String,
    onItemClick: (RecoUiModel, Int) -> Unit,
    onAddToCart: (Long, Int) -> Unit,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.testTag("recommendations")) {
        // Sections without items are skipped entirely, caption included; a section with an empty
        // caption shows the shared title instead.
        sections.filter { it.items.isNotEmpty() }.forEach { section ->
            TextTitleSmall(
                text = section.caption.ifEmpty { title },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
            LazyRow(contentPadding = PaddingValues(horizontal = 8.dp)) {
                // The index starts at 0 in each section, so the first card of every row reports 0.
                itemsIndexed(section.items) { index, item ->
                    Card(
                        modifier = Modifier
                            .width(160.dp)
                            .padding(8.dp)
                            .clickable { onItemClick(item, index) }
                    ) {
                        Column(Modifier.padding(8.dp)) {
                            ProductImageComponent(item.imageUrl, item.title, Modifier.size(120.dp))
                            TextMedium(text = item.title, maxLines = 2)
                            TextSmall(text = item.priceText())
                            // Adding to the cart passes the product id with the card's index, not
                            // the whole item.
                            TextButton(onClick = { onAddToCart(item.productId, index) }) {
                                TextSmall(text = stringResource(R.string.add_to_cart))
                            }
                            // The second button appears only for a link that is neither null nor
                            // empty.
                            item.link?.takeIf { it.isNotEmpty() }?.let { link ->
                                TextButton(onClick = { onLinkClick(link) }) { TextSmall(text = stringResource(R.string.show_more)) }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * This when is an expression without else, so these two branches cover every PriceModel; both show
 * the special price.
 */
private fun RecoUiModel.priceText(): String = when (val price = priceData) {
    is PriceModel.ArticlePrice -> price.specialPrice
    is PriceModel.ProductPrice -> price.specialPrice
}
