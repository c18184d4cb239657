/*
 * Stacks the option section and the coupon section in one column, and composes nothing when
 * neither state is visible.
 */
package app.ixnobex

import de.belvevel.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.domain.AbdCouponState
import app.domain.IxnobexCouponState
import androidx.compose.ui.res.dimensionResource

@Composable
fun CouponsContainer(
    abdCouponState: AbdCouponState,
    aboCouponState: IxnobexCouponState,
) {
    // When both states are hidden, the whole column leaves at once, so the coupon's own fade-out
    // does not play if the coupon was the last section still visible.
    if (abdCouponState.isVisible || aboCouponState.isVisible) {
        Column(modifier = Modifier.wrapContentSize()) {
            // The ixnobex options always sit above the ABD coupon.
            IxnobexOptionsComponent(
                ixnobexCouponState = aboCouponState,
            )

            AbdCouponComponent(
                modifier =
                    Modifier.padding(
                        horizontal = dimensionResource(R.dimen.margin_2),
                    ),
                state = abdCouponState,
            )
        }
    }
}
