/*
 * Shows a discount coupon card with a title, a body line and a checkbox, and fades it in and out
 * as the state's visibility changes. AbdCouponComponent only wraps AbdCouponContainer in the
 * animation, and the container lays out the text column and the checkbox in one row. Neither
 * composable keeps any state of its own. Text, colors and the checked mark all come from
 * AbdCouponState, and a checkbox tap is only reported through state.onCheckboxClicked, so the
 * caller must supply an updated state before the change shows.
 */
package app.ixnobex

import de.belvevel.R
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.domain.AbdCouponState
import androidx.compose.ui.res.dimensionResource
import app.typography.bodyTextStyle
import app.typography.titleTextStyle
import unnamed.NotchShape as CouponShape
import unnamed.appColors as themeColors

@Composable
fun AbdCouponComponent(
    state: AbdCouponState,
    modifier: Modifier = Modifier,
) {
    // Enter starts from 20% opacity rather than from fully transparent and takes 200 ms. Exit
    // fades to fully transparent in 200 ms, after which the content leaves composition.
    AnimatedVisibility(
        visible = state.isVisible,
        enter = fadeIn(initialAlpha = 0.2f, animationSpec = tween(200)),
        exit = fadeOut(targetAlpha = 0f, animationSpec = tween(200)),
    ) {
        // The caller's modifier goes to the container, not to AnimatedVisibility, so any padding
        // the caller passes in sits on the Surface inside the animated content.
        AbdCouponContainer(
            modifier = modifier,
            state = state,
        )
    }
}

@Composable
fun AbdCouponContainer(
    state: AbdCouponState,
    modifier: Modifier = Modifier,
) {
    // The Surface shape outlines the card. The Row below paints the same backGroundColor again, so
    // inside the outline the card shows one even color.
    Surface(
        modifier =
            modifier
                .fillMaxWidth(),
        shape = CouponShape(8.dp, 12.dp),
        color = state.backGroundColor,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(state.backGroundColor)
                    .padding(
                        horizontal = dimensionResource(R.dimen.margin_2),
                        vertical =
                            dimensionResource(
                                R.dimen.margin_32,
                            ),
                    ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight(1f) gives the text column all the width left after the spacer and the
            // checkbox box are measured, so long text wraps instead of pushing the checkbox out of
            // the row.
            Column(
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.margin_32))
                    .weight(1f),
            ) {
                // labelStyleRes must name a format string whose placeholder takes state.discount.
                // When the box is checked, both texts switch to textInverse; when it is unchecked,
                // the title uses textDefault and the body uses neutral.
                Text(
                    text = stringResource(state.labelStyleRes, state.discount),
                    style =
                        titleTextStyle.copy(
                            color =
                                if (state.isChecked) {
                                    MaterialTheme
                                        .themeColors
                                        .textInverse
                                } else {
                                    MaterialTheme.themeColors.textDefault
                                },
                        ),
                )

                Text(
                    text = stringResource(state.textStyleRes),
                    style =
                        bodyTextStyle.copy(
                            color =
                                if (state.isChecked) {
                                    MaterialTheme
                                        .themeColors
                                        .textInverse
                                } else {
                                    MaterialTheme
                                        .themeColors.neutral
                                },
                        ),
                )
            }

            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.margin_16)))

            Box(
                modifier =
                    Modifier
                        .wrapContentSize()
                        .background(state.backGroundColor)
                        .padding(dimensionResource(R.dimen.margin_19)),
            ) {
                // Checked and unchecked colors are both checkboxColor, so the box keeps its color
                // and only the check mark differs. onCheckedChange forwards the requested new
                // value, and the mark flips only once state.isChecked changes.
                Checkbox(
                    checked = state.isChecked,
                    onCheckedChange = { state.onCheckboxClicked(it) },
                    colors =
                        CheckboxDefaults.colors(
                            uncheckedColor = state.checkboxColor,
                            checkedColor = state.checkboxColor,
                        ),
                )
            }
        }
    }
}
