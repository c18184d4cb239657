package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The colour roles the screens paint with, each taken from the app palette that the composition
 * provides (see customColorsPalette), so a screen follows whichever palette is in place.
 */
class AppColors(private val palette: AppPalette) {
    // Brand and accents
    val primary: Color get() = palette.AppBrand
    val secondary: Color get() = palette.Secondary
    val accent: Color get() = palette.PrimaryMedium
    val highlight: Color get() = palette.Secondary

    // Backgrounds and surfaces
    val background: Color get() = palette.ScreenBg
    val backgroundColor: Color get() = palette.ScreenBg
    val backgroundLight: Color get() = palette.NeutralSurface
    val surface: Color get() = palette.AppWhiteDark
    val cardBackground: Color get() = palette.AppWhiteDark
    val optionBackground: Color get() = palette.AppWhiteDark
    val selectedOptionBackground: Color get() = palette.PrimarySurface
    val badgeBackground: Color get() = palette.PrimarySurface
    val iconBackground: Color get() = palette.PrimarySurface
    val iconButtonBackground: Color get() = palette.NeutralSurface
    val buttonBackground: Color get() = palette.AppBrand
    val floatingButtonBackground: Color get() = palette.AppBrand
    val secondaryButtonContainer: Color get() = palette.AppWhiteDark

    // Lines
    val border: Color get() = palette.AppBorder
    val borderHighlight: Color get() = palette.PrimaryMedium
    val cardStroke: Color get() = palette.NeutralLight
    val outline: Color get() = palette.NeutralLight
    val divider: Color get() = palette.NeutralLight

    // Text and content
    val content: Color get() = palette.TextDefault
    val onSurface: Color get() = palette.TextDefault
    val text: Color get() = palette.TextDefault
    val textColor: Color get() = palette.TextDefault
    val textPrimary: Color get() = palette.TextDefault
    val textDefault: Color get() = palette.TextDefault
    val title: Color get() = palette.TextDefault
    val titleText: Color get() = palette.TextDefault
    val NameColor: Color get() = palette.TextDefault
    val onSurfaceVariant: Color get() = palette.TextSubtle
    val textSecondary: Color get() = palette.TextSubtle
    val TextSmall: Color get() = palette.TextSubtle
    val neutral: Color get() = palette.Neutral
    val hint: Color get() = palette.NeutralMid
    val textInverse: Color get() = palette.AppWhiteDark
    val secondaryButtonContent: Color get() = palette.AppBrand
    val buttonText: Color get() = palette.AppBrand
    val iconPrimary: Color get() = palette.AppBrand
    val iconTint: Color get() = palette.appTint
    val onIconBackground: Color get() = palette.PrimaryDark

    // Controls and indicators: the selected state in the brand colour, the rest neutral
    val controlSelected: Color get() = palette.AppBrand
    val controlUnselected: Color get() = palette.NeutralMid
    val radioSelected: Color get() = palette.AppBrand
    val radioUnselected: Color get() = palette.NeutralMid
    val radioButton: Color get() = palette.AppBrand
    val indicator: Color get() = palette.AppBrand
    val indicatorTrack: Color get() = palette.NeutralLight
    val pagerIndicatorSelected: Color get() = palette.AppBrand
    val pagerIndicatorUnselected: Color get() = palette.NeutralLight
    val progressiveIndicatorSelected: Color get() = palette.AppBrand
    val progressiveIndicatorUnselected: Color get() = palette.NeutralLight
    val disabledContainer: Color get() = palette.ButtonDisabled
    val disabledContent: Color get() = palette.ButtonTextDisabled

    // States
    val success: Color get() = palette.PrimaryMedium
    val successContainer: Color get() = palette.PrimarySurface
    val onSuccessContainer: Color get() = palette.PrimaryDark
    val errorAccent: Color get() = palette.RedTooltpip
    val errorContainer: Color get() = palette.Error
    val infoAccent: Color get() = palette.TextDefault
    val infoContainer: Color get() = palette.AppBlueUltralight

    // Sheets, toolbars and links
    val sheetBackground: Color get() = palette.AppWhiteDark
    val toolbarTitleColor: Color get() = palette.TextDefault
    val secondaryText: Color get() = palette.TextSubtle
    val linkText: Color get() = palette.PrimaryMedium

    // Coupons, the subscription offer and stock labels
    val couponContent: Color get() = palette.TextDefault
    val couponRebrandedBackground: Color get() = palette.CouponStateDefault
    val couponHighlight: Color get() = palette.AppBrand
    val couponBorder: Color get() = palette.AppBorder
    val secondaryAction: Color get() = palette.PrimarySurface
    val nsBackground: Color get() = palette.NeutralSurface
    val nsBackgroundSecondary: Color get() = palette.AppWhiteDark
    val nsAction: Color get() = palette.AppBrand
    val ixnobexTitleColor: Color get() = palette.IxnobexPrimary
    val ixnobexContent: Color get() = palette.IxnobexPrimary
    val inStockBackground: Color get() = palette.PrimarySurface
    val outOfStockBackground: Color get() = palette.NeutralSurface

    // Prices (app/pricing): regular and special prices, the subscription price and the discount badge
    val priceText: Color get() = palette.TextDefault
    val specialPriceText: Color get() = palette.TextSpecialPrice
    val ixnobexText: Color get() = palette.IxnobexPrimary
    val discountBackground: Color get() = palette.BgDiscountPrefixAvailable
}

/** The colour roles of the palette in place, for screens built on Material 3. */
val androidx.compose.material3.MaterialTheme.appColors: AppColors
    @Composable
    get() = AppColors(androidx.compose.material.MaterialTheme.customColorsPalette)

/** The colour roles of the palette in place, for screens built on Material 2. */
val androidx.compose.material.MaterialTheme.appColors: AppColors
    @Composable
    get() = AppColors(customColorsPalette)

/** The same roles, for callers that write MaterialTheme.themeColors(). */
@Composable
fun androidx.compose.material3.MaterialTheme.themeColors(): AppColors = appColors

/** The same roles, for callers that write MaterialTheme.themeColors(). */
@Composable
fun androidx.compose.material.MaterialTheme.themeColors(): AppColors = appColors
