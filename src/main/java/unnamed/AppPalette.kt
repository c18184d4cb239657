package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Central app color palette
 * Contains all app-specific color properties in one place
 */
data class AppPalette(
    val AppBrand: Color,
    val PrimarySurface: Color,
    val PrimaryDark: Color,
    val PrimaryMedium: Color,
    val PrimaryLight: Color,
    val AppPrimaryUltraLight: Color,
    val TextDefault: Color,
    val AppBlackDark: Color,
    val Neutral: Color,
    val NeutralMid: Color,
    val NeutralLight: Color,
    val NeutralSurface: Color,
    val AppSpecificBg: Color,
    val Secondary: Color,
    val Opacity30: Color,
    val BlackLight20: Color,
    val AppBorder: Color,
    val AppWhiteDark: Color,
    val ButtonDisabled: Color,
    val ButtonTextDisabled: Color,
    val ScreenBg: Color,
    val TextSubtle: Color,
    val CouponStateDefault: Color,
    val IxnobexPrimary: Color,
    val Error: Color,
    val TextSpecialPrice: Color,
    val BgSpecialPrice: Color,
    val AppBlueUltralight: Color,
    val RedTooltpip: Color,
    val BgDiscountPrefixAvailable: Color,
    val Warning: Color,
) {
    // Mutable, defaults to TextSubtle; not part of equals/hashCode/toString
    var appTint: Color = TextSubtle
}
