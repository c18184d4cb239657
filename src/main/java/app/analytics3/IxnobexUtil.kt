/*
 * Turns subscription discount, shipping-deficit and price values into display text with colored
 * bold parts. Each formatter joins an optional subtitle onto its main value and swaps plain spaces
 * for non-breaking ones through replaceSpaces. It then inserts the result into a localized string
 * resource and substitutes an abo name. formatSummary and formatDeficit use the aboName read once
 * from ConfigStore at construction. formatSummary returns a raw string for the caller to parse as
 * HTML, while formatDeficit and formatPrice do the HTML parsing themselves.
 */
package app.analytics3

import de.belvevel.R
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.text.HtmlCompat
import app.contextapi.ConfigStore
import app.dialogs.TextFormatter
import app.dialogs.wrapInParentheses
import app.format.replaceAboName

/**
 * Extension wrapper so that TextFormatter.formatColoredBold can be chained on strings.
 */
private fun String.formatColoredBold(color: Int): String = TextFormatter.formatColoredBold(this, color)

class IxnobexUtil(
    private val context: Context,
    contextConfigData: ConfigStore,
) {

    private val aboName: String? = contextConfigData.staticConfig.websites.aboName

    companion object {
        var enabled = true
    }

    // Case-sensitive replacement of every ASCII space with U+00A0, so a value such as a price and
    // its unit stays on one line; null stays null.
    private fun replaceSpaces(text: String?): String? = text?.replace(" ", "\u00A0", false)

    // For example, discount "10 %" with subtitle "2 €" becomes "10 %", a space, then the
    // subtitle's wrapInParentheses() result, with every space made non-breaking. A null subtitle
    // uses the discount alone, and a null discount with a null subtitle falls back to "0.0".
    fun formatSummary(frequency: Int?, discount: String?, subtitle: String?): String {
        // Replace spaces with non-breaking spaces to prevent the text from breaking
        val base = replaceSpaces(
            subtitle?.let {
                "$discount ${it.wrapInParentheses()}"
            } ?: discount
        ) ?: "0.0"
        val bold = TextFormatter.formatColoredBold(base, context.getColor(R.color.sl_red))
        val freqText = context.resources.getString(R.string.sl_Abo_ShippingTypeMonths, frequency.toString())
        val labelFreq = freqText.formatColoredBold(context.getColor(R.color.sl_red))
        return context.resources.getString(R.string.sl_Abo_SummaryYourNextDelivery, bold, labelFreq)
            .replaceAboName(aboName)
    }

    fun formatDeficit(
        primaryText: String?,
        primarySubtitle: String?,
        secondaryTextValue: Double?,
        secondaryTextPrice: String?,
        secondaryTextSubTitle: String?,
    ): SpannableStringBuilder {
        // Replace spaces with non-breaking spaces to prevent the text from breaking
        val cleanPrimaryText =
            replaceSpaces(
                primarySubtitle?.let {
                    "$primaryText ${it.wrapInParentheses()}"
                } ?: primaryText
            )

        // Display the whole text as bold red
        val cleanBoldText =
            context.resources.getString(
                R.string.sl_Bucket_AddMoreProducts_UntilFreeDelivery,
                cleanPrimaryText
            )
                .replaceAboName(aboName)
                .formatColoredBold(context.getColor(R.color.sl_red))
                .replaceAboName(aboName)

        val boldText = HtmlCompat.fromHtml(
            cleanBoldText,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        // Create final string
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(boldText)
        spannableStringBuilder.append(" ")

        // Null, zero or negative values skip the second sentence, leaving only the bold text
        // followed by a single trailing space.
        if (secondaryTextValue != null && secondaryTextValue > 0.0) {
            // Replace spaces with non-breaking spaces to prevent the text from breaking
            val cleanSecondaryText = replaceSpaces(
                secondaryTextSubTitle?.let {
                    "$secondaryTextPrice ${it.wrapInParentheses()}"
                } ?: secondaryTextPrice
            )

            // Display value as bold red
            val cleanBoldSecondaryText = context.resources
                .getString(
                    R.string.sl_Abo_DiscountInfo,
                    (cleanSecondaryText ?: "0.0").formatColoredBold(context.getColor(R.color.sl_red))
                )
                .replaceAboName(aboName)

            val boldSecondaryText = HtmlCompat.fromHtml(
                cleanBoldSecondaryText,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            spannableStringBuilder.append(boldSecondaryText)
        }
        return spannableStringBuilder
    }

    // price is passed to getString as the resource id of the template, not as an amount. Unlike
    // the other formatters, the abo name comes from the abo argument rather than the stored
    // aboName, and the label is colored sl_black_59 instead of sl_red.
    fun formatPrice(price: Int, subtitle: String?, monthly: String?, abo: String?): Spanned {
        // Replace spaces with non-breaking spaces to prevent the text from breaking
        val label = replaceSpaces(
            monthly?.let {
                "$subtitle ${it.wrapInParentheses()}"
            } ?: subtitle
        ) ?: "0.0"
        return HtmlCompat.fromHtml(
            context.resources.getString(price, label.formatColoredBold(context.getColor(R.color.sl_black_59))).replaceAboName(abo),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }
}
