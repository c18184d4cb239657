/*
 * Renders a column with up to two tappable rows, one for delivery time and one for the return
 * policy, and shows each row only when its data is present. The public composable decides which
 * rows appear and attaches each click callback. The two private row composables lay out an icon,
 * text and a trailing chevron. They also set accessibility semantics so that each row is announced
 * as one button with one label.
 */
package app.pdp.ixnobex

import de.belvevel.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import composeutils.clickableWithRipple
import androidx.compose.ui.res.dimensionResource
import app.model.IxnobexOffer
import app.model.DeliveryDays2 as DeliveryDays
import app.model.Price
import app.model.Product
import app.model.Seller
import app.model.SellerType
import app.cart.ui.TextLargeHeavy as textLargeHeavy
import app.cart.ui.TextSmall as textSmall

// Sample product data.
private val previewProduct = Product(
    "12345",
    123L,
    1234L,
    false,
    "Golden Valley Chicken with Rabbit - Grain-Free",
    Price("20", 20.0, originalPrice = null),
    basePrice = Price("30.0/kg", 30.0, originalPrice = null),
    quantity = 2,
    rating = null,
    brand = null,
    badge = null,
    description = "",
    ixnobexOffer = IxnobexOffer(Price("6,74 €", originalPrice = null), false, "id", savingsText = null),
    seller = null,
    sellerType = SellerType("1P"),
    promotion = null,
    deliveryDays = DeliveryDays(5, 2),
)

/**
 * Callers pass both click handlers even when a row is hidden, because each handler is attached
 * only if its row is composed.
 */
@Composable
fun CostsAndReturnPolicy(
    deliveryDays: DeliveryDays?,
    seller: Seller?,
    modifier: Modifier = Modifier,
    onDeliveryClick: () -> Unit,
    onReturnPolicyClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(
                end = dimensionResource(id = R.dimen.size_6dp),
            ),
    ) {
        if (deliveryDays != null) {
            // Padding comes before clickableWithRipple in the chain, so the click and ripple area
            // is the row inside its vertical 14dp padding and does not include that padding.
            DeliveryDaysRow(
                deliveryDays = deliveryDays,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        vertical = dimensionResource(id = R.dimen.size_14dp),
                    )
                    .clickableWithRipple(
                        onClick = onDeliveryClick,
                    ),
            )
            // The 16dp gap lives inside this branch, so it disappears with the delivery row and
            // leaves no leading gap above the return-policy row.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_16dp)))
        }

        // orEmpty turns a null seller or a null policy into an empty value, so this row is
        // composed only when the seller has a non-empty return policy.
        if (seller?.returnPolicy.orEmpty().isNotEmpty()) {
            ReturnPolicyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        vertical = dimensionResource(id = R.dimen.size_14dp),
                    )
                    .clickableWithRipple(
                        onClick = onReturnPolicyClick,
                    ),
            )
        }
    }
}

@Composable
private fun DeliveryDaysRow(deliveryDays: DeliveryDays, modifier: Modifier) {
    val deliveryDaysContentDescription = stringResource(R.string.delivery_days)
    Row(
        modifier = modifier.semantics {
            contentDescription = deliveryDaysContentDescription
            role = Role.Button
        },
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_delivery),
            contentDescription = stringResource(R.string.delivery_days),
            modifier = Modifier
                .wrapContentSize()
                .clearAndSetSemantics {},
        )

        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_16dp)))

        // mergeDescendants makes the title and the day range one semantics node, so they are read
        // together.
        Column(
            modifier = Modifier.semantics(mergeDescendants = true) {},
        ) {
            textLargeHeavy(
                text = stringResource(R.string.delivery_days),
                modifier = Modifier.wrapContentSize(),
                textAlign = TextAlign.Start,
            )

            // The format arguments are passed as min, then max, so with min 2 and max 5 the string
            // receives 2 and 5 in that order.
            textSmall(
                text = stringResource(
                    R.string.delivery_days_in_business_days,
                    deliveryDays.min,
                    deliveryDays.max,
                ),
                modifier = Modifier.wrapContentSize(),
                textAlign = TextAlign.Start,
            )
        }

        // The weighted spacer takes all leftover width, which pushes the chevron to the row's end
        // edge.
        Spacer(modifier = Modifier.weight(1f))

        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
                .clearAndSetSemantics {},
        )
    }
}

@Composable
private fun ReturnPolicyRow(
    modifier: Modifier = Modifier,
) {
    val returnPolicyTitle = stringResource(R.string.return_policy_title)
    // As in the delivery row, the row itself supplies the spoken title and the Button role.
    Row(
        modifier = modifier.semantics {
            contentDescription = returnPolicyTitle
            role = Role.Button
        },
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_return_policy),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
        )

        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_16dp)))

        // The visible title clears its semantics so the same title held by the row is not
        // announced twice.
        textLargeHeavy(
            text = stringResource(R.string.return_policy_title),
            modifier = Modifier
                .wrapContentSize()
                .clearAndSetSemantics {},
            textAlign = TextAlign.Start,
        )

        Spacer(modifier = Modifier.weight(1f))

        // Unlike in the delivery row, the icons here keep their default semantics, but with a null
        // description they add no spoken label.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
        )
    }
}
