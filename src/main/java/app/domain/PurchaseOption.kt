/*
 * Models one purchase choice, one-time or Ixnobex, with its price texts, and gives Compose code a
 * label resource and a background color that follow its type and selection state.
 */
package app.domain

import unnamed.appColors
import de.belvevel.R
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.pricing.PriceModel

data class PurchaseOption(
    val isSelected:Boolean = false,
    val type: PurchaseType,
    val priceText: String = "",
    val secondaryPriceText: String? = null,
    val priceData: PriceModel? = null
) {
    @Composable
    fun getText() = when (type) {
        PurchaseType.ONE_TIME -> R.string.checkout_page_one_time_option
        PurchaseType.Ixnobex -> R.string.checkout_page_autoship_pricing_identifier
    }

    @Composable
    fun getBackGroundColor() = if (isSelected) {
        MaterialTheme.appColors.selectedOptionBackground
    } else {
        MaterialTheme.appColors.optionBackground
    }
}
