/*
 * Provides fixed dimension tokens as shared single instances: spacing and icon sizes in dp, and
 * bar sizes as plain Int scales that callers convert themselves. The holder classes only group
 * values and carry no logic.
 */
package app.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Dimension scales for spacing, icon sizes and bar sizes.
 */
object Dimens {

    /** Explicit spacing scale. */
    val spacing = Spacing(
        tiny = 4.dp,
        xsmall = 8.dp,
        small = 16.dp,
        medium = 24.dp,
        large = 32.dp,
        xlarge = 64.dp,
    )

    /** Icon sizes per scale. */
    val iconSizes = IconSizes(
        small = 20.dp,
        medium = 24.dp,
        large = 32.dp,
        xlarge = 64.dp,
    )

    /** Bar heights and widths. */
    val barSizes = BarSizes(
        height = IntScale(32, 40, 48, 56, 64),
        width = IntScale(40, 80, 120, 160, 200),
    )

    class Spacing(
        val tiny: Dp,
        val xsmall: Dp,
        val small: Dp,
        val medium: Dp,
        val large: Dp,
        val xlarge: Dp,
    )

    class IconSizes(
        val small: Dp,
        val medium: Dp,
        val large: Dp,
        val xlarge: Dp,
    )

    /**
     * Five ascending steps, s1 to s5, held as plain Ints with no unit attached. Bar heights run
     * from 32 to 64 and widths from 40 to 200, and Config uses the same shape for text sizes from
     * 12 to 20.
     */
    class IntScale(
        val s1: Int,
        val s2: Int,
        val s3: Int,
        val s4: Int,
        val s5: Int,
    )

    class BarSizes(
        val height: IntScale,
        val width: IntScale,
    )
}
