/*
 * Shows a seller name under an optional delivery-range line, in a full-width, start-aligned column
 * with bottom spacing. sellerInfo formats the range from the min and max of deliveryDays through a
 * string resource, so the wording follows the app's current resources.
 */
package app.ixnobex

import de.belvevel.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.cart.ui.TextSmall as textSmall
import app.cart.ui.TextSmallHeavy as textSmallHeavy
import androidx.compose.ui.res.dimensionResource
import app.model.DeliveryDays2 as DeliveryDays

@Composable
internal fun sellerInfo(sellerName: String, deliveryDays: DeliveryDays?) {

    // The min and max values are turned into strings before formatting, so min 2 and max 4 are
    // passed as "2" and "4". A null deliveryDays yields null, and the delivery line is skipped.
    val deliveryText = if (deliveryDays != null) LocalContext.current.getString(R.string.listcard_shipment_delivery_info_gr_en, deliveryDays.min.toString(), deliveryDays.max.toString()) else null


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(id = R.dimen.spacing_base)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The delivery line, when delivery days are known, sits above the seller name, and each is limited to two lines.
        if (deliveryText != null) {
            textSmall(
                deliveryText,
                modifier = Modifier.fillMaxWidth(),
                maxLines = 2,
            )
        }
        // The seller name is always rendered, whether or not a delivery line appears above it.
        textSmallHeavy(
            text = sellerName,
            modifier = Modifier.fillMaxWidth(),
            maxLines = 2
        )
    }
}
