package de.belvevel.lib.presentation.common.ixnobex

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import app.contextapi.ConfigStore
import ixnobex.IxnobexLogoLoader
import javax.inject.Inject

/**
 * One row with the ixnobex logo followed by the ixnobex (abo) name. Sizes and paddings are in pixels.
 */
class IxnobexNameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : IxnobexNameLayoutBase(context, attrs) {

    // No initializers: the base constructor injects these before this class's initializers run.
    @Inject
    lateinit var logoLoader: IxnobexLogoLoader

    @Inject
    lateinit var config: ConfigStore

    private val logoView = ImageView(context).apply { adjustViewBounds = true }
    private val nameView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(logoView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Edit mode injects nothing (see the base), so it shows the empty row.
        if (!isInEditMode) {
            nameView.text = config.staticConfig.websites.aboName
            // Without a logo the name alone is shown.
            logoLoader.showLogo(logoView) { logoView.isVisible = false }
        }
    }

    /**
     * Styles the logo and the name; any value left null keeps the current one.
     */
    fun applyLogoStyle(
        textColor: Int? = null,
        logoHeightPx: Int? = null,
        textStartMarginPx: Int? = null,
        iconSize: Int? = null,
        textSize: Int? = null,
        logoSize: Int? = null,
        endPadding: Int? = null,
        iconHeight: Int? = null,
        iconWidth: Int? = null,
    ) {
        textColor?.let { nameView.setTextColor(it) }
        textSize?.let { nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
        textStartMarginPx?.let { margin -> nameView.updateLayoutParams<LayoutParams> { marginStart = margin } }
        val height = logoHeightPx ?: iconSize ?: logoSize ?: iconHeight
        if (height != null || iconWidth != null) {
            logoView.updateLayoutParams<LayoutParams> {
                height?.let { this.height = it }
                iconWidth?.let { this.width = it }
            }
        }
        endPadding?.let { updatePadding(right = it) }
    }

    fun setPaddings(verticalPadding: Int, horizontalPadding: Int) {
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }
}
