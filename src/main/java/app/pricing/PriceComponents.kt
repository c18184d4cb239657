/*
 * Renders a price model as Compose UI and picks the layout from the model's concrete type.
 * PriceComponent sends an ArticlePrice to ArticleComponent and a ProductPrice to ProductComponent.
 * Both then use the boxed SpecialPrice when a non-empty background color string is present and
 * SimplePrice otherwise, with the secondary price shown as a subtext in parentheses. The article
 * path adds a voucher branch, a row for the discount, reference price and tooltip, a unit price
 * line and an optional ixnobex line. No state is remembered; every value is read from the model
 * and the theme on each composition.
 */
package app.pricing

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dialogs.colorOr
import app.pricing.PriceModel.ArticlePrice as ArticlePrice2
import app.pricing.PriceModel.ProductPrice
import app.resources.DrawableIds
import app.resources.R.plurals as StringIds
import app.theme.Typography
import unnamed.appColors as colors

/**
 * Base style for most secondary price text. Callers usually override fontSize, so the 17sp applies
 * only where no size is passed, as in GooglePrefix and the reference price row. Center alignment
 * with Trim.None splits the extra line height evenly above and below the glyphs.
 */
val priceTextStyle = Typography.medium.copy(
    fontSize = 17.sp,
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)

/**
 * Shows the variant count in a 12sp line by default, tagged variant_prefix for tests.
 */
@Composable
private fun PrefixVariant(
    variantQuantity: Int,
    fontSize: Int = 12,
) {
    val context: Context = LocalContext.current
    // The count is passed twice: once to choose the plural form and once as the format argument
    // that fills the placeholder. A count of 0 is still rendered.
    val text = context.resources.getQuantityString(StringIds.search_results_number_of_variants, variantQuantity, variantQuantity)
    Text(
        text = text,
        color = MaterialTheme.colors.textPrimary,
        style = priceTextStyle,
        fontSize = fontSize.sp,
        modifier = Modifier.testTag("variant_prefix"),
    )
}

/**
 * Any PriceModel that is neither subtype renders nothing. The caller's modifier goes to the outer
 * Column of whichever branch runs. tooltipListener reaches only the article path, because only
 * that path has a tooltip row.
 */
@Composable
fun PriceComponent(
    priceUiData: PriceModel,
    modifier: Modifier = Modifier,
    tooltipListener: ((tooltip: String?) -> Unit)? = null,
) {
    if (priceUiData is ArticlePrice2) {
        ArticleComponent(
            priceUiData = priceUiData,
            tooltipListener = tooltipListener,
            modifier = modifier,
        )
    } else if (priceUiData is ProductPrice) {
        ProductComponent(
            priceUiData = priceUiData,
            modifier = modifier,
        )
    }
}

@Composable
private fun PricePerUnit(
    unitPrice: String?,
    size: Int = 12,
    subSize: Int = 10,
    subText: String?,
) {
    // A null unitPrice renders nothing at all. Unlike SimplePrice and SpecialPrice, the subtext
    // here is shown without parentheses.
    if (unitPrice != null) {
        // The FlowRow lets the subtext wrap onto its own line when the width runs short, keeping
        // the 4dp gap between items.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalArrangement = Arrangement.Center) {
            Text(
                modifier = Modifier.testTag("unit_price"),
                text = unitPrice,
                color = MaterialTheme.colors.textPrimary,
                style = priceTextStyle,
                fontSize = size.sp,
            )
            // An empty subText is treated like null, so no stray spacing or empty Text is added.
            if (!subText.isNullOrEmpty()) {
                Text(
                    text = subText,
                    color = MaterialTheme.colors.textPrimary,
                    style = priceTextStyle,
                    fontSize = subSize.sp,
                )
            }
        }
    }
}

/**
 * Lays out the variant prefix first and the price below it, 4dp apart, aligned to the start edge.
 */
@Composable
private fun ProductComponent(
    priceUiData: ProductPrice,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        PrefixVariant(variantQuantity = priceUiData.variantQuantity)
        val priceBackgroundColor = priceUiData.priceBackgroundColor
        // An empty color string counts as absent, so "" leads to SimplePrice rather than to
        // SpecialPrice with a fallback background.
        if (!priceBackgroundColor.isNullOrEmpty()) {
            SpecialPrice(
                price = priceUiData.specialPrice,
                priceTextColor = priceUiData.priceTextColor,
                priceBackgroundColor = priceBackgroundColor,
                subText = priceUiData.secondarySpecialPrice,
            )
        } else {
            SimplePrice(
                price = priceUiData.specialPrice,
                subText = priceUiData.secondarySpecialPrice,
            )
        }
    }
}

/**
 * The main price uses the heavy large style. The optional subtext uses priceTextStyle at a smaller
 * size and is wrapped in parentheses, so a subText of 12,00 € shows as (12,00 €). Both texts take
 * the default theme priceText color unless a color is passed.
 */
@Composable
private fun SimplePrice(
    price: String,
    size: Int = 18,
    subSize: Int = 16,
    color: Color = MaterialTheme.colors.priceText,
    subText: String?,
) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalArrangement = Arrangement.Center) {
        Text(
            modifier = Modifier.testTag("price"),
            text = price,
            color = color,
            style = Typography.largeHeavy,
            fontSize = size.sp,
        )
        if (!subText.isNullOrEmpty()) {
            // This Text also carries the price test tag, so a lookup by that tag matches two nodes
            // whenever a subtext is shown.
            Text(
                modifier = Modifier
                    .testTag("price")
                    .align(alignment = Alignment.CenterVertically),
                text = "($subText)",
                color = color,
                style = priceTextStyle,
                fontSize = subSize.sp,
            )
        }
    }
}

/**
 * Same layout as SimplePrice at 14sp and 12sp, with the default color.
 */
@Composable
fun SimplePriceSmall(
    price: String,
    subText: String?,
) {
    SimplePrice(
        price = price,
        size = 14,
        subSize = 12,
        subText = subText,
    )
}

/**
 * Only the main price sits inside the rounded 8dp colored box, with 4dp of horizontal padding. The
 * parenthesized subtext stays outside the box but uses the same text color.
 */
@Composable
fun SpecialPrice(
    price: String,
    size: Int = 18,
    subSize: Int = 14,
    priceTextColor: String? = null,
    priceBackgroundColor: String? = null,
    subText: String?,
) {
    // Both colors come from strings through colorOr. The text falls back to the theme
    // specialPriceText color and the background falls back to secondaryText.
    val textColor: Color = priceTextColor.colorOr(fallback = MaterialTheme.colors.specialPriceText)
    val backgroundColor: Color = priceBackgroundColor.colorOr(fallback = MaterialTheme.colors.secondaryText)
    FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalArrangement = Arrangement.Center) {
        Box(Modifier.align(alignment = Alignment.CenterVertically).background(backgroundColor, RoundedCornerShape(8.dp)), contentAlignment = Alignment.TopStart) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .testTag("price"),
                text = price,
                color = textColor,
                style = Typography.largeHeavy,
                fontSize = size.sp,
            )
        }
        if (!subText.isNullOrEmpty()) {
            Text(
                modifier = Modifier.align(alignment = Alignment.CenterVertically),
                text = "($subText)",
                color = textColor,
                style = priceTextStyle,
                fontSize = subSize.sp,
            )
        }
    }
}

/**
 * Stacks its sections with no spacing in between. Any gap comes from the children's own bottom
 * padding or from the Spacer before the ixnobex line.
 */
@Composable
private fun ArticleComponent(
    priceUiData: ArticlePrice2,
    tooltipListener: ((tooltip: String?) -> Unit)? = null,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // The voucher path replaces the discount/reference row and the regular price, but the unit
        // price and ixnobex lines below are still shown.
        if (priceUiData.googleAbdPrice != null && priceUiData.googleAbdPrice.isVoucherApplicable) {
            // Taken only when googleAbdPrice is non-null and isVoucherApplicable is true. If its
            // price text is null, this branch draws nothing, and only the unit price and ixnobex
            // lines remain.
            GoogleAbdPrice(
                priceUiData = priceUiData,
            )
        } else {
            PrefixTooltipNReferencePrice(
                priceUiData = priceUiData,
                tooltipListener = tooltipListener,
            )

            val priceBackgroundColor = priceUiData.priceBackgroundColor
            // Same rule as for products: a null or empty background color selects the plain
            // layout.
            if (!priceBackgroundColor.isNullOrEmpty()) {
                SpecialPrice(
                    price = priceUiData.specialPrice,
                    priceTextColor = priceUiData.priceTextColor,
                    priceBackgroundColor = priceBackgroundColor,
                    subText = priceUiData.secondarySpecialPrice,
                )
            } else {
                SimplePrice(
                    price = priceUiData.specialPrice,
                    subText = priceUiData.secondarySpecialPrice,
                )
            }
        }
        // Sits outside the voucher branch, so it is composed on both paths and draws nothing when
        // pricePerUnit is null.
        PricePerUnit(
            unitPrice = priceUiData.pricePerUnit,
            subText = priceUiData.secondaryPricePerUnit,
        )
        // The 2dp gap is added only when the ixnobex line is present.
        if (priceUiData.ixnoBex != null) {
            Spacer(Modifier.height(2.dp))
            // The flag passed as selected decides whether the check icon appears after the text.
            IxnobexPrice(
                text = priceUiData.ixnoBex,
                selected = priceUiData.ixnoBexSelected,
                subText = priceUiData.secondaryIxnoBex,
            )
        }
    }
}

/**
 * The whole row carries the abo_icon test tag. The leading icon, the text and the check icon are
 * all tinted with the same color, which defaults to the theme ixnobexText.
 */
@Composable
private fun IxnobexPrice(
    text: String,
    size: Int = 14,
    subSize: Int = 12,
    iconSize: Int = 13,
    color: Color = MaterialTheme.colors.ixnobexText,
    selected: Boolean = false,
    subText: String?,
) {
    Row(
        modifier = Modifier.testTag("abo_icon"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A weight with fill set to false measures the flow after the unweighted check icon. The
        // flow takes only the width it needs, but wraps inside whatever width the icon and its
        // padding leave.
        FlowRow(
            modifier = Modifier.weight(weight = 1f, fill = false),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalArrangement = Arrangement.Center,
        ) {

            Image(
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
                    .width(iconSize.dp)
                    .height(iconSize.dp),
                painter = painterResource(DrawableIds.ic_abo_rebrand),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color),
            )
            Text(
                modifier = Modifier.align(alignment = Alignment.CenterVertically),
                text = text,
                color = color,
                style = Typography.small,
                fontSize = size.sp,
            )
            if (!subText.isNullOrEmpty()) {
                Text(
                    modifier = Modifier.align(alignment = Alignment.CenterVertically),
                    text = "($subText)",
                    color = color,
                    style = Typography.small,
                    fontSize = subSize.sp,
                )
            }
        }
        // The 12dp check icon gets 4dp of top padding because the row aligns its children to the
        // top.
        if (selected) {
            Image(
                modifier = Modifier
                    .padding(start = 2.dp, top = 4.dp)
                    .width(12.dp)
                    .height(12.dp),
                painter = painterResource(DrawableIds.ic_check_circle_filled),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color),
            )
        }
    }
}

/**
 * Shows specialPrice struck through, with the voucher price below it. The voucher price always
 * uses the boxed SpecialPrice layout, even when priceBackgroundColor is null or empty, unlike the
 * regular path.
 */
@Composable
private fun GoogleAbdPrice(
    priceUiData: ArticlePrice2,
) {
    val price = priceUiData.googleAbdPrice?.googleAbdPriceText
    if (price != null) {
        GooglePrefix(
            priceUiData.specialPrice,
        )
        SpecialPrice(
            price,
            priceTextColor = priceUiData.priceTextColor,
            priceBackgroundColor = priceUiData.priceBackgroundColor,
            subText = priceUiData.secondarySpecialPrice,
        )
    }
}

/**
 * A single struck-through line at the default 17sp of priceTextStyle, with 2dp of bottom padding.
 */
@Composable
fun GooglePrefix(prefix: String) {
    Row(
        modifier = Modifier.padding(bottom = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = prefix,
            color = MaterialTheme.colors.textPrimary,
            style = priceTextStyle,
            textDecoration = TextDecoration.LineThrough,
        )
    }
}

/**
 * A colored pill for the discount label. The padding comes after background in the modifier chain,
 * so the 4dp horizontal and 1dp vertical padding lies inside the colored area.
 */
@Composable
fun PrefixPromotionDiscountText(
    text: String,
    size: Int = 12,
    textColor: String? = null,
    backgroundColor: String? = null,
) {
    Box(
        modifier = Modifier
            .background(
                backgroundColor.colorOr(fallback = MaterialTheme.colors.discountBackground),
                RoundedCornerShape(8.dp),
            )
            .padding(horizontal = 4.dp, vertical = 1.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = text,
            color = textColor.colorOr(fallback = MaterialTheme.colors.textPrimary),
            style = priceTextStyle,
            fontSize = size.sp,
        )
    }
}

/**
 * The whole row is clickable. A tap passes tooltipText to the listener even when that text is
 * null, and does nothing if no listener was given.
 */
@Composable
fun PrefixTooltipNReferencePrice(
    priceUiData: ArticlePrice2,
    tooltipListener: ((tooltip: String?) -> Unit)? = null,
) {
    FlowRow(
        modifier = Modifier
            .padding(bottom = 2.dp)
            .clickable(onClick = {
                tooltipListener?.invoke(priceUiData.tooltipText)
            }),
        verticalArrangement = Arrangement.Center,
    ) {
        // The discount pill and its 2dp gap appear only when discountPercentage is non-null.
        priceUiData.discountPercentage?.let {
            PrefixPromotionDiscountText(
                text = it,
                textColor = priceUiData.discountTextColor,
                backgroundColor = priceUiData.discountBackgroundColor,
            )
            Spacer(Modifier.width(width = 2.dp))
        }
        // The prefix is split on single spaces, and each word becomes its own Text with a trailing
        // space, so the FlowRow can wrap between words. For example, "was from" becomes "was " and
        // "from ". Two consecutive spaces produce an empty word, which renders as a lone space.
        priceUiData.referencePricePrefix?.let { referencePricePrefix ->
            referencePricePrefix.split(" ").map { word ->
                Text(
                    modifier = Modifier.align(alignment = Alignment.CenterVertically),
                    text = "$word ",
                    color = MaterialTheme.colors.textPrimary,
                    style = priceTextStyle,
                )
            }
        }
        // The inner Row keeps the reference value and the info icon together when the FlowRow
        // wraps, so the icon cannot land alone on a new line.
        Row(
            modifier = Modifier.align(alignment = Alignment.CenterVertically),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            priceUiData.referencePriceValue?.let { referencePriceValue ->
                Text(
                    text = referencePriceValue,
                    color = MaterialTheme.colors.textPrimary,
                    textDecoration = if (priceUiData.strikeThrough) {
                        TextDecoration.LineThrough
                    } else {
                        TextDecoration.None
                    },
                    style = priceTextStyle,
                )
            }
            // The info icon appears only when tooltipText is non-null, but the click handler on
            // the outer row is attached regardless.
            priceUiData.tooltipText?.let {
                Spacer(Modifier.width(width = 2.dp))
                Image(
                    modifier = Modifier
                        .width(12.dp)
                        .height(12.dp)
                        .align(alignment = Alignment.CenterVertically),
                    painter = painterResource(DrawableIds.info_circle_outline_small),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.textPrimary),
                )
            }
        }
    }
}
