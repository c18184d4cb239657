/*
 * Wrappers around the material Text composable, each fixing one Typography style from app.theme
 * and taking its colour default from MaterialTheme.themeColors, the aliased appColors extension. A
 * caller passes text and an optional modifier, and each function forwards its arguments to a
 * single Text call. No state is shared and call order does not matter. The variants differ in
 * which style they apply, their default alignment and colour, and which line-limit, overflow or
 * decoration options they expose.
 */
package app.cart.ui

import unnamed.appColors as themeColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.theme.Typography

/**
 * Defaults to NameColor and centred text. The colour default is evaluated at each call, so an
 * explicit color overrides the theme value entirely.
 */
@Composable
fun TextTitleMedium(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.themeColors.NameColor,
    textAlign: TextAlign = TextAlign.Center,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = Typography.titleMedium,
        textAlign = textAlign
    )
}

@Composable
fun TextTitleSmall(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.themeColors.NameColor,
    textAlign: TextAlign = TextAlign.Center,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = Typography.titleSmall,
        textAlign = textAlign
    )
}

/**
 * Unlike the title and large variants, alignment defaults to Start and colour to the TextSmall
 * theme entry rather than NameColor.
 */
@Composable
fun TextXSmall(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = MaterialTheme.themeColors.TextSmall
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = Typography.xSmall,
        textAlign = textAlign
    )
}

@Composable
fun TextLarge(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.themeColors.NameColor,
    textAlign: TextAlign = TextAlign.Center
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = Typography.large,
        textAlign = textAlign
    )
}

@Composable
fun TextLargeHeavy(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.themeColors.NameColor,
    textAlign: TextAlign = TextAlign.Center
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = Typography.largeHeavy,
        textAlign = textAlign
    )
}

/**
 * Integer.MAX_VALUE leaves the line count effectively unbounded. A null overflow is replaced with
 * TextOverflow.Clip below, so passing null gives the same result as omitting it.
 */
@Composable
fun TextMedium(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.themeColors.TextSmall,
    textAlign: TextAlign = TextAlign.Center,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Integer.MAX_VALUE,
    overflow: TextOverflow? = null
) {
    // With lineHeight left as TextUnit.Unspecified, the line height defined in Typography.medium
    // stays in effect. Any specified value, such as 20.sp, takes precedence over the style.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = Typography.medium,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow ?: TextOverflow.Clip,
        maxLines = maxLines
    )
}

/**
 * minLines defaults to 1, which adds no extra height. A value of 3 pads one-line text to three
 * lines' height. Compose rejects a minLines greater than maxLines, so a caller lowering maxLines
 * must keep minLines at or below it.
 */
@Composable
fun TextMediumHeavy(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = MaterialTheme.themeColors.NameColor,
    maxLines: Int = Integer.MAX_VALUE,
    minLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Clip
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = Typography.mediumHeavy,
        textAlign = textAlign,
        overflow = overflow,
        minLines = minLines,
        maxLines = maxLines
    )
}

/**
 * Mirrors TextMediumHeavy but applies the mediumHeavyMultipleLines style and offers no minLines,
 * so height is never padded to a minimum line count.
 */
@Composable
fun TextMediumHeavyMultipleLines(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = MaterialTheme.themeColors.NameColor,
    maxLines: Int = Integer.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = Typography.mediumHeavyMultipleLines,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines
    )
}

@Composable
fun TextSmall(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = MaterialTheme.themeColors.TextSmall,
    maxLines: Int = Integer.MAX_VALUE,
    textDecoration: TextDecoration = TextDecoration.None
) {
    // The decoration is merged into a copy of Typography.small instead of being passed as its own
    // argument. For example, TextDecoration.LineThrough yields the small style with strike-through
    // while every other field of the style is kept. The default None adds no decoration.
    Text(
        text = text,
        modifier = modifier,
        style = Typography.small.copy(textDecoration = textDecoration),
        textAlign = textAlign,
        color = color,
        maxLines = maxLines
    )
}

@Composable
fun TextSmallHeavy(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = MaterialTheme.themeColors.TextSmall,
    maxLines: Int = Integer.MAX_VALUE
) {
    // No overflow parameter is exposed, so text beyond maxLines uses Text's default overflow,
    // which is Clip.
    Text(
        text = text,
        modifier = modifier,
        style = Typography.smallHeavy,
        textAlign = textAlign,
        color = color,
        maxLines = maxLines
    )
}

@Composable
fun TextTitleLarge2(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Colour and alignment are fixed, with no parameters, so every use renders NameColor with
    // TextAlign.Center.
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.themeColors.NameColor,
        style = Typography.titleLarge2,
        textAlign = TextAlign.Center
    )
}
