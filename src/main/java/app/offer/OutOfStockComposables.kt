/*
 * Holds prebuilt composable lambdas for out-of-stock content as shared values. The card lambda
 * runs in a ColumnScope and shows heavy multi-line text from a string resource, with horizontal
 * and vertical margins. The other two lambdas call OutOfStockComponent with the same date text and
 * differ only in their boolean argument.
 */
package app.offer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.components.R
import androidx.compose.ui.res.dimensionResource
import app.cart.ui.TextMediumHeavyMultipleLines as TextForwardMediumHeavyMultipleLines

internal object OutOfStockComposables {
    // Content of the out-of-stock card
    val outOfStockCardLambda: @Composable ColumnScope.() -> Unit = {
        TextForwardMediumHeavyMultipleLines(
            text = stringResource(R.string.pdp_back_in_stock_date_prefix),
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.horizontal_view_margin),
                vertical = dimensionResource(R.dimen.line_spacing_4sp)
            )
        )
    }

    val expectedDateTrueLambda: @Composable () -> Unit = {
        OutOfStockComponent("Expected date: 12/02/2025", true)
    }

    val expectedDateFalseLambda: @Composable () -> Unit = {
        OutOfStockComponent("Expected date: 12/02/2025", false)
    }
}
