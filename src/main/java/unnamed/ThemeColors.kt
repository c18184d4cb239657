/*
 * Defines two fixed AppPalette instances and exposes one of them to composables through a static
 * composition local. The local's default comes from selectPalette, and the customColorsPalette
 * extension on MaterialTheme is the read path for callers inside composition. Besides their
 * colours, the palettes differ in appTint, which only the second sets after construction.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.material.MaterialTheme

/**
 * App color palettes
 * The palette matching the build flavor is provided through a composition local
 */
private val lightPalette = AppPalette(
    AppBrand = Color(0xFF237803),
    PrimarySurface = Color(0xFFE6F4DA),
    PrimaryDark = Color(0xFF1C5E02),
    PrimaryMedium = Color(0xFF237803),
    PrimaryLight = Color(0xFF237803),
    AppPrimaryUltraLight = Color(0xFFE6FADA),
    TextDefault = Color(0xFF343332),
    AppBlackDark = Color(0xFF000000),
    Neutral = Color(0xFF343332),
    NeutralMid = Color(0xFF706E6A),
    NeutralLight = Color(0xFFE5E2DC),
    NeutralSurface = Color(0xFFFAF8F5),
    AppSpecificBg = Color(0xFFFAF8F5),
    Secondary = Color(0xFFFFD633),
    Opacity30 = Color(0x30000000),
    BlackLight20 = Color(0xFF343332),
    AppBorder = Color(0xFFE5E2DC),
    AppWhiteDark = Color(0xFFFFFFFF),
    ButtonDisabled = Color(0xFFFAF8F5),
    ButtonTextDisabled = Color(0xFFD3D0CA),
    ScreenBg = Color(0xFFFFFFFF),
    TextSubtle = Color(0xFF706E6A),
    CouponStateDefault = Color(0xFFFAF8F5),
    IxnobexPrimary = Color(0xFF3E7638),
    Error = Color(0xFFFBD5D7),
    TextSpecialPrice = Color(0xFF343332),
    BgSpecialPrice = Color(0xFFFFD633),
    AppBlueUltralight = Color(0xFFD4ECF1),
    RedTooltpip = Color(0xFFE7131A),
    BgDiscountPrefixAvailable = Color(0xFFFFF6D1),
    Warning = Color(0xFFFFEDB0),
)
private val darkPalette = AppPalette(
    AppBrand = Color(0xFFFFC600),
    PrimarySurface = Color(0xFFE5E5F1),
    PrimaryDark = Color(0xFF040478),
    PrimaryMedium = Color(0xFF000099),
    PrimaryLight = Color(0xFF3030AE),
    AppPrimaryUltraLight = Color(0xFFE5E5F1),
    TextDefault = Color(0xFF2C2C2C),
    AppBlackDark = Color(0xFF000000),
    Neutral = Color(0xFF555555),
    NeutralMid = Color(0xFF767676),
    NeutralLight = Color(0xFFE6E6E6),
    NeutralSurface = Color(0xFFF2F3F4),
    AppSpecificBg = Color(0xFFFAFAFA),
    Secondary = Color(0xFFFF8800),
    Opacity30 = Color(0x4D000000),
    BlackLight20 = Color(0xFF454545),
    AppBorder = Color(0xFFF2F3F4),
    AppWhiteDark = Color(0xFFFFFFFF),
    ButtonDisabled = Color(0xFFE6E6E6),
    ButtonTextDisabled = Color(0xFF767676),
    ScreenBg = Color(0xFFFAFAFA),
    TextSubtle = Color(0xFF2C2C2C),
    CouponStateDefault = Color(0xFFFAF8F5),
    IxnobexPrimary = Color(0xFF555555),
    Error = Color(0xFFFDE8E9),
    TextSpecialPrice = Color(0xFFFFFFFF),
    BgSpecialPrice = Color(0xFFFF0000),
    AppBlueUltralight = Color(0xFFD4ECF1),
    RedTooltpip = Color(0xFFE7131A),
    BgDiscountPrefixAvailable = Color(0xFFFFE6E6),
    Warning = Color(0xFFFFEDB0),
).apply {
    // This runs after construction because appTint is not a constructor parameter. Calling copy()
    // on this palette would therefore reset appTint to TextSubtle (0xFF2C2C2C) instead of keeping
    // 0xFF767676.
    appTint = Color(0xFF767676)
}

/**
 * A reader that finds no provider above it gets the factory's value from selectPalette. Because
 * the local is static, supplying a new value recomposes the whole provided subtree rather than
 * only the readers.
 */
private val localPalette = staticCompositionLocalOf { selectPalette() }

/**
 * The test compares two fixed string literals, so no runtime input, such as the system dark-mode
 * setting, affects which palette is returned.
 */
private fun selectPalette(): AppPalette = if ("acmepets".contains("acmepets")) {
    lightPalette
} else {
    darkPalette
}

/**
 * Reading current needs an active composition, which is why the getter is composable and can't be
 * called from non-composable code.
 */
val MaterialTheme.customColorsPalette: AppPalette
    @Composable
    get() = localPalette.current
