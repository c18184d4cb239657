/*
 * Holds a coupon checkbox's display state and picks its style resources and colors from isChecked.
 * A checked coupon gets the Checked text and label styles and the secondaryAction background.
 */
package app.domain

import de.belvevel.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import unnamed.appColors
import androidx.compose.material3.MaterialTheme

/**
 * The click callback has no default, so every instance must supply one. The discount text defaults
 * to an empty string.
 */
data class AbdCouponState(
    val isChecked: Boolean = false,
    val isVisible: Boolean = false,
    val discount: String = "",
    val onCheckboxClicked: (Boolean) -> Unit,
) {
    val textStyleRes: Int
        get() = if (isChecked) {
            R.style.abdCoupon_Checked_Text
        } else {
            R.style.abdCoupon_Unchecked_Text
        }
    val labelStyleRes: Int
        get() = if (isChecked) {
            R.style.abdCoupon_Checked_Label
        } else {
            R.style.abdCoupon_Unchecked_Label
        }

    /**
     * Because this getter is Composable, it can only be read during composition, where
     * MaterialTheme.appColors resolves.
     */
    val backGroundColor: Color
        @Composable
        get() {
            return if (isChecked) {
                MaterialTheme.appColors.secondaryAction
            } else {
                MaterialTheme.appColors.nsBackground
            }
        }

    /**
     * Matches backGroundColor except in the unchecked case, which uses nsBackgroundSecondary
     * instead of nsBackground.
     */
    val backGroundColorForPdpCoupons: Color
        @Composable
        get() {
            return if (isChecked) {
                MaterialTheme.appColors.secondaryAction
            } else {
                MaterialTheme.appColors.nsBackgroundSecondary
            }
        }

    /**
     * Unlike the other colors, this one ignores isChecked.
     */
    val checkboxColor: Color
        @Composable
        get() {
            return MaterialTheme.appColors.nsAction
        }
}
