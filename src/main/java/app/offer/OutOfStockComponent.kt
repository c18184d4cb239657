/*
 * Shows an optional small caption above a card whose corner radius and background colour both
 * switch on the out-of-stock flag. The card's body comes from the shared outOfStockCardLambda on
 * OutOfStockComposables. The two private helpers pick the styling values. They are composable
 * because they read theme colours and dimension resources, so they can only be called during
 * composition.
 */
package app.offer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cart.ui.TextXSmall as textXSmall
import androidx.compose.ui.res.dimensionResource
import app.resources.R.dimen as DimenRes
import unnamed.appColors

@Composable
fun OutOfStockComponent(
    description: String?,
    isOutOfStock: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // When description is null no caption is emitted, and the card becomes the column's first
        // child, offset only by its own top padding.
        description?.let {
            textXSmall(description)
        }
        Card(
            modifier = Modifier
                .wrapContentWidth()
                .padding(
                    top = dimensionResource(DimenRes.line_spacing_4sp)
                ),
            shape = getCardShape(isOutOfStock),
            colors = getCardColor(isOutOfStock),
            content = OutOfStockComposables.outOfStockCardLambda
        )
    }
}

@Composable
private fun getCardColor(isOutOfStock: Boolean): CardColors {
    // This copies the default card colours and replaces only the container colour, so the content
    // and disabled colours keep their defaults.
    return CardDefaults.cardColors().copy(
        containerColor = if (isOutOfStock) {
            MaterialTheme.appColors.outOfStockBackground
        } else {
            MaterialTheme.appColors.inStockBackground
        }
    )
}

@Composable
private fun getCardShape(isOutOfStock: Boolean): RoundedCornerShape {
    return RoundedCornerShape(
        when (isOutOfStock) {
            // Out-of-stock cards use radius_full corners, and in-stock cards use the smaller
            // card_radius_4dp corners.
            true -> {
                dimensionResource(
                    DimenRes.radius_full
                )
            }

            false -> {
                dimensionResource(
                    DimenRes.card_radius_4dp
                )
            }
        }
    )
}
