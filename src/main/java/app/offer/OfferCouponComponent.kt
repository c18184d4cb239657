/*
 * Draws small coupon chips in Jetpack Compose: an icon, a styled label and, when the coupon is
 * checked, a trailing check icon. `offerCoupon` is the public entry point. It picks the abd or
 * ixnobex layout from the `CouponType` and passes the same checked state, text and modifier to it.
 * Each layout builds its outline by calling a background helper on the caller's modifier and then
 * adds wrap and padding modifiers. `abdCouponRebranded` and `abdCouponWithoutCheckIcon` are
 * standalone variants that take no checked flag.
 */
package app.offer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.R
import androidx.compose.ui.res.dimensionResource
import app.format.roundOutlined
import app.cart.ui.TextSmallHeavy as StyledText
import unnamed.appColors

/**
 * Checked state changes two things: the fill and stroke colours of the outline, through
 * `abdCouponBackground`, and whether the trailing check icon is shown.
 */
@Composable
private fun abdCoupon(
    checked: Boolean,
    text: String,
    modifier: Modifier,
) {
    // The outline is applied before `padding`, so the padding falls inside the drawn border and
    // the content keeps that distance from the edge on every side.
    Row(
        modifier = abdCouponBackground(modifier, checked)
            .wrapContentSize()
            .padding(dimensionResource(R.dimen.padding_5)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The leading coupon icon is tinted with the same `couponContent` colour as the label, so
        // the two always match.
        Image(
            modifier = Modifier
                .size(size = dimensionResource(R.dimen.coupons_image_size)),
            painter = painterResource(id = R.drawable.coupon_outline),
            colorFilter = ColorFilter.tint(MaterialTheme.appColors.couponContent),
            contentDescription = "",
        )

        StyledText(
            text = text,
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = dimensionResource(R.dimen.line_spacing_4sp)),
            textAlign = TextAlign.Center,
            color = MaterialTheme.appColors.couponContent,
        )

        // The check icon is added only when `checked` is true, so an unchecked chip is narrower by
        // one icon width.
        if (checked)
            Image(
                modifier = Modifier
                    .size(dimensionResource(R.dimen.coupons_image_size)),
                contentDescription = "",
                painter = painterResource(id = R.drawable.ic_check_square_filled),
            )
    }
}

/**
 * Has no icon and no checked state. The fill comes from a plain `background` with a rounded shape
 * rather than the outlined helper, so no stroke is drawn.
 */
@Composable
fun abdCouponRebranded(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first here, so any size or offset it sets is applied outside the
    // background.
    StyledText(
        text = text,
        modifier = modifier
            .wrapContentSize()
            .background(
                color = MaterialTheme.appColors.couponRebrandedBackground,
                shape = RoundedCornerShape(dimensionResource(R.dimen.rounded_radio))
            )
            .wrapContentSize()
            .padding(dimensionResource(R.dimen.padding_5)),
        textAlign = TextAlign.Center,
        color = MaterialTheme.appColors.couponContent,
    )
}

/**
 * Always passes `true` to the background helper, so this chip always shows the highlighted fill
 * and stroke, yet it never draws the check icon.
 */
@Composable
fun abdCouponWithoutCheckIcon(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Padding here is horizontal only, whereas `abdCoupon` pads on all sides, so this chip is
    // shorter vertically.
    Row(
        modifier = abdCouponBackground(modifier, true)
            .wrapContentSize()
            .padding(horizontal = dimensionResource(R.dimen.padding_5)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            modifier = Modifier
                .size(size = dimensionResource(R.dimen.coupons_image_size)),
            painter = painterResource(id = R.drawable.coupon_outline),
            colorFilter = ColorFilter.tint(MaterialTheme.appColors.couponContent),
            contentDescription = "",
        )
        StyledText(
            text = text,
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = dimensionResource(R.dimen.line_spacing_4sp)),
            textAlign = TextAlign.Center,
            color = MaterialTheme.appColors.couponContent,
        )
    }
}

/**
 * Uses `couponBackground` instead of `abdCouponBackground`, with separate horizontal and vertical
 * padding, the `ic_ixnobex` icon and the `ixnobexContent` colour for both icon and text.
 */
@Composable
private fun ixnobexCoupon(
    checked: Boolean,
    text: String,
    modifier: Modifier,
) {
    Row(
        modifier = couponBackground(modifier, checked)
            .wrapContentSize()
            .padding(
                horizontal = dimensionResource(R.dimen.size_10),
                vertical = dimensionResource(R.dimen.line_spacing_4sp)
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            modifier = Modifier
                .size(size = dimensionResource(R.dimen.coupons_image_size)),
            painter = painterResource(id = R.drawable.ic_ixnobex),
            colorFilter = ColorFilter.tint(MaterialTheme.appColors.ixnobexContent),
            contentDescription = "",
        )

        // No `textAlign` is set here, so the label uses the styled text's default alignment.
        StyledText(
            text = text,
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = dimensionResource(R.dimen.padding_tiny)),
            color = MaterialTheme.appColors.ixnobexContent,
        )

        if (checked)
            Image(
                modifier = Modifier
                    .size(dimensionResource(R.dimen.coupons_image_size)),
                contentDescription = "",
                painter = painterResource(id = R.drawable.ic_check_square_filled),
            )
    }
}

//
// OfferCouponComponent
//

@Composable
fun offerCoupon(
    type: CouponType,
    checked: Boolean,
    text: String,
    modifier: Modifier = Modifier,
) {
    // Forwards the same three arguments in either branch. Only the chosen layout differs.
    when (type) {
        CouponType.ABD -> abdCoupon(
            checked = checked,
            text = text,
            modifier = modifier,
        )

        CouponType.IXNOBEX -> ixnobexCoupon(
            checked = checked,
            text = text,
            modifier = modifier,
        )
    }
}

//
// Backgrounds
//

@Composable
private fun abdCouponBackground(
    modifier: Modifier,
    checked: Boolean,
) = modifier.roundOutlined(
    backgroundColor =
    if (checked)
        MaterialTheme.appColors.couponHighlight
    else Color.Transparent,
    strokeColor =
    if (checked)
        MaterialTheme.appColors.couponHighlight
    else MaterialTheme.appColors.couponBorder,
    cornerRadius = dimensionResource(R.dimen.rounded_radio),
)

/**
 * Unlike `abdCouponBackground`, the stroke here is always `couponHighlight`. An unchecked ixnobex
 * chip therefore still shows a highlighted border around a transparent fill, while an unchecked
 * abd chip shows a `couponBorder` stroke.
 */
@Composable
private fun couponBackground(
    modifier: Modifier,
    checked: Boolean,
) = modifier.roundOutlined(
    backgroundColor =
    if (checked)
        MaterialTheme.appColors.couponHighlight
    else Color.Transparent,
    strokeColor = MaterialTheme.appColors.couponHighlight,
    cornerRadius = dimensionResource(R.dimen.rounded_radio),
)
