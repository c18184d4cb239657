/*
 * Renders a full-width coupon banner from a MarketingBannerModel: an icon at the top left, then
 * the description and a call-to-action row with an arrow. Background and content colors are parsed
 * from the model's color strings, and the content color tints the icon, both texts and the arrow.
 * Only the call-to-action row is clickable, and it hands the coupon code to onClick.
 */
package de.belvevel.lib.presentation.contentful.marketingbanner.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import coil3.compose.AsyncImage
import app.dialogs.parseColorOrDefault
import de.belvevel.lib.R
import androidx.compose.ui.res.dimensionResource
import de.belvevel.lib.presentation.contentful.marketingbanner.model.MarketingBannerModel
import unnamed.appColors as themeColors
import app.theme.Typography.mediumHeavy as actionTextStyle
import app.theme.Typography.medium as bodyTextStyle

/**
 * Design-time preview with a null icon URL, so the image falls back to the bundled discount
 * drawable.
 */
@Preview
@Composable
fun MarketingBannerComponentPreview() {
    MarketingCouponBannerComponent(
        MarketingBannerModel(
            campaignId = "preview",
            title = "Examplepets new customer campaign",
            description = "Save €5 on your first order over €49!",
            couponCode = "EXAMPLEPETS5OFF",
            cta = "Activate now",
            backgroundColor = "#FFF6D1",
            foregroundColor = "#343332",
            startTime = null,
            endTime = null,
            iconUrl = null,
        ),
        onClick = {}
    )
}

@Composable
fun MarketingCouponBannerComponent(
    marketingCouponBannerModel: MarketingBannerModel,
    onClick: (String) -> Unit
) {
    // Colors come from the banner content, falling back to the theme
    val backgroundColor = parseColorOrDefault(
        marketingCouponBannerModel.backgroundColor,
        MaterialTheme.themeColors.onSurface
    )
    // One foregroundColor value recolors the whole banner: every text, the icon tint and the arrow
    // tint. If it does not parse, onSurfaceVariant is used.
    val contentColor = parseColorOrDefault(
        marketingCouponBannerModel.foregroundColor,
        MaterialTheme.themeColors.onSurfaceVariant
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(dimensionResource(R.dimen.base_spacer_one)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image is aligned to the top of the row rather than centered. When loading fails or
        // the URL is null, it shows the discount drawable, and the tint applies to a downloaded
        // image as well.
        AsyncImage(
            model = marketingCouponBannerModel.iconUrl,
            contentDescription = "coupon icon",
            modifier = Modifier.align(Alignment.Top),
            error = painterResource(id = R.drawable.ic_discount_22dp),
            colorFilter = ColorFilter.tint(contentColor)
        )
        // weight(1f) gives the text column all the width left after the icon, so a long
        // description wraps instead of widening the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = dimensionResource(R.dimen.base_spacer_one))
        ) {
            Text(
                text = marketingCouponBannerModel.description,
                color = contentColor,
                textAlign = TextAlign.Start,
                style = bodyTextStyle
            )
            // Only this row reacts to taps, not the whole banner. It passes the coupon code, not
            // the campaign id, to onClick.
            Row(
                modifier = Modifier.clickable {
                    onClick(marketingCouponBannerModel.couponCode)
                },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = marketingCouponBannerModel.cta,
                    color = contentColor,
                    textAlign = TextAlign.Start,
                    style = actionTextStyle.copy(textDecoration = TextDecoration.Underline)
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_21dp),
                    contentDescription = "arrow right",
                    modifier = Modifier.padding(start = dimensionResource(R.dimen.marketing_banner_arrow_spacing)),
                    tint = contentColor
                )
            }
        }
    }
}
