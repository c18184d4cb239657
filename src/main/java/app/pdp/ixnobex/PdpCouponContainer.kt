/*
 * Renders the product-page coupon area in Compose: an ABD coupon strip with a checkbox, and a card
 * of purchase options (one-time and Ixnobex) that are picked with radio buttons.
 * renderCouponContainer is the entry point. It stacks the options card above the coupon strip and
 * wraps each one in its own AnimatedVisibility, driven by that state's isVisible flag. These
 * composables keep no state of their own. Every tap is passed to callbacks on AbdCouponState or
 * IxnobexCouponState, and the checked and selected flags shown on screen change only when new
 * state arrives on a later recomposition.
 */
package app.pdp.ixnobex

import de.belvevel.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.ixnobex.ixnobexLogoWithTooltipComponent
import app.domain.AbdCouponState
import app.domain.IxnobexCouponState
import app.domain.PurchaseOption
import app.domain.PurchaseType
import androidx.compose.ui.res.dimensionResource
import app.pricing.priceComponent
import unnamed.appColors
import app.theme.bodyTextStyle
import app.theme.labelTextStyle

/**
 * Fades the strip over 200 ms in both directions. Fading in starts from 0.2 alpha rather than from
 * fully transparent, and fading out goes down to 0.
 */
@Composable
fun renderAbdCouponComponent(state: AbdCouponState) =
    AnimatedVisibility(
        visible = state.isVisible,
        enter = fadeIn(tween(200), initialAlpha = 0.2f),
        exit = fadeOut(tween(200), targetAlpha = 0f)
    ) { renderAbdCouponContainer(state) }

/**
 * Lays out a leading icon, a checkbox cell, a text column, a weighted spacer and a trailing icon,
 * all painted or tinted with state.getBackgroundColor() so they read as one band. The whole row is
 * clickable with no ripple, because indication is null. Its height is fixed by a dimension
 * resource, so the fillMaxHeight children all share that height.
 */
@Composable
fun renderAbdCouponContainer(state: AbdCouponState) =
    Row(
        modifier = Modifier
            .padding(end = dimensionResource(R.dimen.spacing_8dp), bottom = dimensionResource(R.dimen.spacing_8dp))
            .wrapContentWidth()
            .clickable(interactionSource = null, indication = null, onClick = { toggleAbdCoupon(state) })
            .height(dimensionResource(2131165447)),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The edge image is tinted with the same color as the middle cells so that it joins them
        // seamlessly.
        Icon(
            painter = painterResource(id = 2131231129),
            contentDescription = "",
            modifier = Modifier.fillMaxHeight(),
            tint = state.getBackgroundColor()
        )
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .background(state.getBackgroundColor())
                .padding(dimensionResource(2131166202)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Checkbox without the minimum interactive size
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                // The new checked value goes straight to the state callback. isChecked is not
                // changed here, so the box flips only after the caller supplies updated state.
                Checkbox(
                    checked = state.isChecked,
                    onCheckedChange = { state.onCheckboxClicked.invoke(it) },
                    colors = CheckboxDefaults.colors(
                        checkedColor = state.getCheckboxColor(),
                        uncheckedColor = MaterialTheme.appColors.controlUnselected
                    )
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentWidth()
                .background(state.getBackgroundColor()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                // The headline formats the resource returned by getTextStyleRes with getDiscount
                // as its format argument. When checked, both lines switch to textInverse; when
                // unchecked, the headline uses textPrimary and the subtitle uses textSecondary.
                Text(
                    text = stringResource(state.getTextStyleRes(), state.getDiscount()),
                    modifier = Modifier.padding(start = dimensionResource(2131166161)),
                    style = labelTextStyle.copy(
                        color = if (state.isChecked) {
                            MaterialTheme.appColors.textInverse
                        } else {
                            MaterialTheme.appColors.textPrimary
                        }
                    )
                )
                Text(
                    text = stringResource(id = state.getSubtitleRes()),
                    modifier = Modifier.padding(start = dimensionResource(2131166161)),
                    style = bodyTextStyle.copy(
                        color = if (state.isChecked) {
                            MaterialTheme.appColors.textInverse
                        } else {
                            MaterialTheme.appColors.textSecondary
                        }
                    )
                )
            }
        }
        // Takes whatever width the other children leave and paints it with the background color,
        // so the band continues unbroken up to the trailing icon.
        Spacer(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(state.getBackgroundColor())
        )
        Icon(
            painter = painterResource(id = 2131231130),
            contentDescription = "",
            modifier = Modifier.fillMaxHeight(),
            tint = state.getBackgroundColor()
        )
    }

/**
 * Tapping the row inverts the current flag and sends it through the same callback the checkbox
 * uses. For example, isChecked false results in onCheckboxClicked(true), exactly as tapping the
 * box itself would.
 */
private fun toggleAbdCoupon(state: AbdCouponState) =
    state.onCheckboxClicked.invoke(!state.isChecked)


/**
 * The options card expands and shrinks vertically with the default animation specs, unlike the
 * fade used for the ABD strip.
 */
@Composable
fun renderIxnobexOptionsComponent(ixnobexCouponState: IxnobexCouponState) =
    AnimatedVisibility(
        visible = ixnobexCouponState.isVisible,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) { renderIxnobexOptionsContainer(ixnobexCouponState) }

/**
 * The card stacks its children in a column: one block per option, in the order getOptions returns
 * them, followed by a border-colored spacer of height spacing_50dp. An empty option list leaves
 * only that spacer.
 */
@Composable
fun renderIxnobexOptionsContainer(ixnobexCouponState: IxnobexCouponState) =
    OutlinedCard(
        modifier = Modifier
            .padding(end = dimensionResource(R.dimen.spacing_8dp), bottom = dimensionResource(2131166162))
            .wrapContentSize(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_8dp)),
        border = BorderStroke(dimensionResource(2131166167), MaterialTheme.appColors.border)
    ) {
        // The option's type picks the layout. One-time rows receive only the click callback, while
        // Ixnobex rows receive the whole state because they also read the logo state.
        ixnobexCouponState.getOptions().forEach { option ->
            when (option.getType()) {
                PurchaseType.ONE_TIME -> oneTimeOptionContent(
                    option = option, onClick = ixnobexCouponState.getOnRadioButtonClicked()
                )
                PurchaseType.Ixnobex -> aboOptionContent(
                    option = option, state = ixnobexCouponState
                )
            }
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.spacing_50dp))
                .background(MaterialTheme.appColors.border)
        )
    }

@Composable
fun renderCouponContainer(abdCouponState: AbdCouponState, aboCouponState: IxnobexCouponState) {
    // When both states are hidden nothing is composed. Otherwise the ixnobex options always
    // sit above the ABD coupon, and each one animates on its own visibility.
    if (abdCouponState.isVisible || aboCouponState.isVisible) {
        Column(modifier = Modifier.wrapContentSize()) {
            renderIxnobexOptionsComponent(aboCouponState)
            renderAbdCouponComponent(abdCouponState)
        }
    }
}

@Composable
private fun aboOptionContent(
    option: PurchaseOption,
    state: IxnobexCouponState,
) {
    // The whole Ixnobex block is clickable, including the first-order rows beneath it, and a tap
    // reports the option's type.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(onClick = { selectAboOption(state, option) })
            .background(MaterialTheme.appColors.optionBackground)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Selection is shown from option.isSelected. Clicking the radio and clicking the
                // block both report the same type, so the radio changes only when the state
                // supplies new options.
                RadioButton(
                    selected = option.isSelected,
                    onClick = { selectAboPlan(state, option) },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.appColors.controlSelected,
                        unselectedColor = MaterialTheme.appColors.controlUnselected
                    ),
                )
                // copy builds a new logo state whose first property is replaced by the given
                // value, leaving the original state object unchanged.
                ixnobexLogoWithTooltipComponent(state.getLogoState().copy(2131165438))
            }

            Row(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.spacing_8dp))
                    .wrapContentWidth(Alignment.End)
            ) {
                // wrapContentWidth(Alignment.End) pushes the price to the right edge of the space
                // that SpaceBetween leaves it.
                priceComponent(
                    priceData = option.getPriceData(),
                    priceText = option.getPriceText(),
                )
            }
        }
        // The first-order rows always appear under the ixnobex option, whether or not it is
        // selected.
        renderFirstOrderDiscount()
    }
}

/**
 * For the blocks built here, the reported type is always PurchaseType.Ixnobex, since
 * aboOptionContent is only called for that type.
 */
private fun selectAboOption(state: IxnobexCouponState, option: PurchaseOption) {
    state.getOnRadioButtonClicked().invoke(option.getType())
}

/**
 * Behaves exactly like selectAboOption. The radio button and the surrounding block send the same
 * value to the callback.
 */
private fun selectAboPlan(state: IxnobexCouponState, option: PurchaseOption) {
    state.getOnRadioButtonClicked().invoke(option.getType())
}

@Composable
fun renderFirstOrderDiscount() {
    Row(
        modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen.spacing_8dp),
                end = dimensionResource(R.dimen.spacing_8dp),
                bottom = dimensionResource(R.dimen.spacing_28dp)
            )
            .wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The first row carries the larger spacing_28dp bottom padding, which separates it from
        // the second row.
        renderFodText(
            icon = painterResource(id = R.drawable.ic_fod_discount),
            title = stringResource(R.string.ABV_ABO_FirstOrderBenefits),
            description = stringResource(R.string.ABV_ABO_FirstOrderBenefits)
        )
    }
    Row(
        modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen.spacing_8dp),
                top = dimensionResource(2131166157),
                end = dimensionResource(R.dimen.spacing_8dp),
                bottom = dimensionResource(R.dimen.spacing_8dp)
            )
            .wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        renderFodText(
            icon = painterResource(id = R.drawable.ic_fod_discount),
            title = stringResource(R.string.ABV_ABO_FirstNOrderDiscount),
            description = stringResource(R.string.ABV_ABO_FirstNOrderDiscount),
        )
    }
}

/**
 * Emits an Image followed by a Text with no layout of its own, so both land side by side in the
 * caller's Row. The title is used only as the image's content description; the visible text is the
 * description.
 */
@Composable
private fun renderFodText(
    icon: Painter,
    title: String,
    description: String,
) {
    Image(
        painter = icon,
        contentDescription = title,
        modifier = Modifier.padding(end = dimensionResource(R.dimen.spacing_28dp))
    )
    Text(
        text = description,
        textAlign = TextAlign.Start,
        style = bodyTextStyle
    )
}

@Composable
private fun oneTimeOptionContent(
    option: PurchaseOption,
    onClick: (PurchaseType) -> Unit,
) {
    // Splits the width 60/40 between label and price. For example, on a 300 dp row the label side
    // gets 180 dp and the price side 120 dp before its end padding, and the price is right-aligned
    // within its share.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(onClick = { selectOneTimeOption(onClick, option) })
            .background(MaterialTheme.appColors.optionBackground),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(0.6f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(
                selected = option.isSelected,
                onClick = { clickOneTimeOption(onClick, option) },
                colors = RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.appColors.controlSelected,
                    unselectedColor = MaterialTheme.appColors.controlUnselected
                )
            )
            // The label comes from the option's string resource id and is drawn in a fixed black
            // color instead of a theme color.
            Text(
                text = stringResource(id = option.getText()),
                textAlign = TextAlign.Start,
                style = labelTextStyle.copy(color = Color.Black)
            )
        }

        Row(
            modifier = Modifier
                .padding(end = dimensionResource(R.dimen.spacing_8dp))
                .weight(0.4f)
                .wrapContentWidth(Alignment.End)
        ) {
            priceComponent(
                priceData = option.getPriceData(),
                priceText = option.getPriceText(),
            )
        }
    }
    // Draws a divider in the border color after every one-time row. It sits outside the clickable
    // row, so tapping it selects nothing.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(2131166212))
            .background(MaterialTheme.appColors.border)
    )
}

/**
 * Passes the option's type to the callback received from the state. Tapping the row and tapping
 * its radio button both end up here or in clickOneTimeOption, with the same result.
 */
private fun selectOneTimeOption(
    onClick: (PurchaseType) -> Unit,
    option: PurchaseOption,
) {
    onClick.invoke(option.getType())
}

/**
 * Behaves exactly like selectOneTimeOption and is wired to the radio button's onClick.
 */
private fun clickOneTimeOption(
    onClick: (PurchaseType) -> Unit,
    option: PurchaseOption,
) {
    onClick.invoke(option.getType())
}
