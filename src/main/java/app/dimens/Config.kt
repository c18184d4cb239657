package app.dimens

import androidx.compose.ui.text.font.FontFamily

/** Default text size scale and font family. */
object Config {

    /**
     * Text sizes reuse IntScale, running from 12 to 20 in steps of 2.
     */
    val defaultSpec = Spec(
        size = Dimens.IntScale(12, 14, 16, 18, 20),
        family = FontFamily.Default,
    )

    class Spec(
        val size: Dimens.IntScale,
        val family: FontFamily,
    )
}
