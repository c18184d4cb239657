/*
 * Jetpack Compose UI that draws a card of purchase options from an IxnobexCouponState and reports
 * the tapped option's PurchaseType through the state's onRadioButtonClicked callback. The
 * container walks the options in list order and sends each one to a row composable chosen by its
 * type; the ixnobex row adds a logo, a price and extra benefit rows picked by isFODInIxnobex.
 * These composables keep no selection state of their own: the radio buttons reflect
 * option.isSelected, so a tap only shows up once the caller supplies new options.
 * IxnobexOptionsComponent adds an expand and collapse animation around the container, driven by
 * isVisible.
 */
package app.ixnobex

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.R
import app.domain.IxnobexCouponState
import app.domain.IxnobexLogoState
import app.domain.PurchaseOption
import app.domain.PurchaseType
import app.pricing.PriceModel.ArticlePrice
import app.pricing.SimplePriceSmall as simplePriceSmall
import app.theme.Typography
import unnamed.appColors as colors
import androidx.compose.ui.res.dimensionResource

/**
 * Draws the ixnobex option as a header, with the logo and price on the left and the radio button
 * on the right, and then the rows from FirstOrderDiscount underneath.
 */
@Composable
private fun AboOption(
    option: PurchaseOption,
    logoState: IxnobexLogoState,
    onClick: (PurchaseType) -> Unit,
    isFODInIxnobex: Boolean,
    discountFromFOD: String
) {
    // Read from the option rather than remembered here, so the radio button changes only when the
    // caller recomposes with updated options.
    val selected = option.isSelected

    // The clickable modifier sits on the whole column, so a tap on the header or on any
    // FirstOrderDiscount row reports the same option.type.
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
            .clickable { onClick(option.type) }
            .background(option.getBackGroundColor())
    ) {
        // The Header Row (Logo + Price + Radio button)
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.dimen_spacing_default),
                    top = dimensionResource(R.dimen.dimen_spacing_default),
                    bottom = dimensionResource(R.dimen.dimen_spacing_default)
                ).wrapContentSize()
            ) {
                // The logo and its tooltip come from the coupon state's shared logoState, not from
                // the option.
                IxnobexLogoWithTooltipComponent(state = logoState)

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dimen_spacing_s)))

                // Both price strings come straight from the option; this row does not look at
                // priceData, unlike OneTimeOption.
                simplePriceSmall(
                    price = option.priceText,
                    subText = option.secondaryPriceText
                )
            }

            // The radio button and the row click both call onClick with option.type, so either
            // path selects the option. Selected and unselected use the same colour, so only the
            // filled dot marks the current choice.
            RadioButton(
                selected = selected,
                onClick = { onClick(option.type) },
                colors = RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.colors.radioButton,
                    unselectedColor = MaterialTheme.colors.radioButton
                )
            )
        }

        // These rows sit inside the clickable column, so tapping them also selects the
        // ixnobex option.
        FirstOrderDiscount(isFODInIxnobex, discountFromFOD)
    }
}

/**
 * Draws the one-time option: a label from the option's string resource and a price line on the
 * left, with a radio button on the right. A tap on the row or on the button reports option.type.
 */
@Composable
private fun OneTimeOption(
    option: PurchaseOption,
    onClick: (PurchaseType) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
            .clickable { onClick(option.type) }
            .background(option.getBackGroundColor()),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.dimen_spacing_default),
                top = dimensionResource(R.dimen.dimen_spacing_default),
                bottom = dimensionResource(R.dimen.dimen_spacing_default)
            ).wrapContentSize()
        ) {
            // The label colour is fixed to black, while the plain price text below uses the
            // theme's text colour.
            Text(
                text = stringResource(option.getText()),
                textAlign = TextAlign.Start,
                style = Typography.medium.copy(color = Color.Black)
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dimen_spacing_s)))

            // An ArticlePrice gets the Google ABD price UI, any other price a plain text label.
            val model = option.priceData

            // When priceData is null, no price line is drawn and only the label and spacer remain.
            if (model != null) {
                // The when branches on the runtime type of priceData: only an ArticlePrice gets
                // voucher handling, and any other price model shows priceText as plain text.
                when (model) {
                    is ArticlePrice -> {
                        GoogleAbdPrice(model, option.priceText)
                    }
                    else -> {
                        Text(
                            text = option.priceText,
                            textAlign = TextAlign.Start,
                            style = Typography.medium.copy(color = MaterialTheme.colors.text)
                        )
                    }
                }
            }
        }

        RadioButton(
            selected = option.isSelected,
            onClick = { onClick(option.type) },
            colors = RadioButtonDefaults.colors(
                selectedColor = MaterialTheme.colors.radioButton,
                unselectedColor = MaterialTheme.colors.radioButton
            )
        )
    }
}

/**
 * Shows the options card with a vertical expand when isVisible becomes true and a vertical shrink
 * when it becomes false. AnimatedVisibility keeps the content composed until the exit animation
 * finishes.
 */
@Composable
fun IxnobexOptionsComponent(ixnobexCouponState: IxnobexCouponState) {
    val isVisible = ixnobexCouponState.isVisible

    AnimatedVisibility(
        visible = isVisible,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        IxnobexOptionsContainer(ixnobexCouponState)
    }
}

/**
 * Draws the options card without any visibility animation; IxnobexOptionsComponent wraps it
 * when the card should expand and collapse.
 */
@Composable
fun IxnobexOptionsContainer(
    ixnobexCouponState: IxnobexCouponState
) {
    // The same default spacing sets the padding on all four sides and the corner radius, and the
    // outline colour is shared with the divider at the bottom.
    OutlinedCard(
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen.dimen_spacing_default),
            top = dimensionResource(R.dimen.dimen_spacing_default),
            end = dimensionResource(R.dimen.dimen_spacing_default),
            bottom = dimensionResource(R.dimen.dimen_spacing_default)
        ).wrapContentSize(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.dimen_spacing_default)),
        border = BorderStroke(dimensionResource(R.dimen.dimen_spacing_line), MaterialTheme.colors.outline)
    ) {
        // Options are drawn in list order, one row per entry. Each PurchaseType maps to its own
        // composable, and a repeated option would be drawn twice.
        ixnobexCouponState.options.forEach { option ->
            when (option.type) {
                PurchaseType.ONE_TIME -> {
                    // The one-time row gets only the shared click callback; the ixnobex row below
                    // also receives the logo state and the discount fields.
                    OneTimeOption(option, ixnobexCouponState.onRadioButtonClicked)
                }
                PurchaseType.Ixnobex -> {
                    AboOption(
                        option,
                        ixnobexCouponState.logoState,
                        ixnobexCouponState.onRadioButtonClicked,
                        ixnobexCouponState.isFODInIxnobex,
                        ixnobexCouponState.discountFromFOD
                    )
                }
            }
        }
        // Divider line below the options
        Spacer(
            modifier = Modifier.fillMaxWidth()
                .height(dimensionResource(R.dimen.dimen_spacing_m))
                .background(MaterialTheme.colors.outline)
        )
    }
}

/**
 * Emits an icon and a text as siblings with no layout of its own, so the caller's Row places them
 * side by side. The title is used only as the image's content description, and only the subtitle
 * is shown as text.
 */
@Composable
private fun IxnobexSelectedComponent(painter: Painter,
    title: String,
    subtitle: String,
) {
    Image(
        painter = painter,
        contentDescription = title,
        modifier = Modifier.padding(
            end = dimensionResource(R.dimen.dimen_spacing_icon)
        )

    )
    Text(
        text = subtitle,
        textAlign = TextAlign.Start,
        style = Typography.medium,
    )
}

/**
 * The discount string is used only when isFODInIxnobex is true, where it fills the format argument
 * of the first subtitle; in the other branch it is ignored.
 */
@Composable
fun FirstOrderDiscount(
    isFODInIxnobex: Boolean,
    discountQuantityFirstOrderDiscount: String) {
    // With a first-order discount the ixnobex row gets two extra rows, discount first and
    // then the autoship row; without one it gets a single row.
    if (isFODInIxnobex) {
        // The larger bottom padding separates the discount row from the autoship row that follows
        // it.
        Row(
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.dimen_spacing_default),
                end = dimensionResource(R.dimen.dimen_spacing_default),
                bottom = dimensionResource(R.dimen.dimen_spacing_l)
            ).wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val painter = painterResource(R.drawable.fod_item_tick)
            val title = stringResource(R.string.first_order_discount)
            // This passes the discount value as a format argument to the string resource, while
            // the title on the line above reads the same resource without an argument.
            val subTitle = stringResource(R.string.first_order_discount, discountQuantityFirstOrderDiscount)
            IxnobexSelectedComponent(painter, title, subTitle)
        }
        // This row closes the option block, so its bottom uses the default spacing and its top
        // uses the icon spacing.
        Row(
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.dimen_spacing_default),
                top = dimensionResource(R.dimen.dimen_spacing_icon),
                end = dimensionResource(R.dimen.dimen_spacing_default),
                bottom = dimensionResource(R.dimen.dimen_spacing_default)
            ).wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val painter = painterResource(R.drawable.fod_item_tick)
            val autoshipTitle = stringResource(R.string.autoship_extra_autoship_title)
            val autoshipSubtitle = stringResource(R.string.autoship_extra_autoship_title)
            IxnobexSelectedComponent(painter, autoshipTitle, autoshipSubtitle)
        }

    } else {
        // With a single row, the default bottom padding alone ends the option block.
        Row(
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.dimen_spacing_default),
                end = dimensionResource(R.dimen.dimen_spacing_default),
                bottom = dimensionResource(R.dimen.dimen_spacing_default)
            ).wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val painter = painterResource(R.drawable.fod_item_tick)
            val title = stringResource(R.string.autoship_extra_title)
            val subTitle = stringResource(R.string.autoship_extra_title)
            IxnobexSelectedComponent(painter, title, subTitle)
        }

    }
}

/**
 * Draws the price; when a voucher applies, the voucher price and the discount label.
 */
@Composable
private fun GoogleAbdPrice(
    article: ArticlePrice,
    priceText: String,
) {
    // googleAbdPrice may be null, and then only priceText is shown with no discount label.
    val priceInfo = article.googleAbdPrice

    // The voucher price replaces priceText only when the price info exists and isVoucherApplicable
    // is true. For example, with a voucher price of 8.99 and a regular price of 9.99 the row shows
    // 8.99, and without a voucher it shows 9.99.
    val googleAbdPriceText = if (priceInfo != null && priceInfo.isVoucherApplicable) {
        priceInfo.googleAbdPriceText
    } else {
        priceText
    }

    // The sub-text comes from the article's per-unit price, not from the option's
    // secondaryPriceText used by the ixnobex row.
    val secondaryPriceText = article.secondaryPricePerUnit

    Row {

        // The elvis falls back to priceText when the voucher text itself is null, so a price
        // string is always passed.
        simplePriceSmall(
            price = googleAbdPriceText ?: priceText,
            subText = secondaryPriceText
        )

        // Uses the same condition as the price choice, so the discount label appears only next to
        // a voucher price. A null discountPercentage renders as an empty text.
        if (priceInfo != null && priceInfo.isVoucherApplicable) {
            Text(
                text = article.discountPercentage.orEmpty(),
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.dimen_spacing_xsm)
                ),
                color = MaterialTheme.colors.highlight,
                textDecoration = TextDecoration.None,
                style = Typography.medium
            )
        }
    }
}
