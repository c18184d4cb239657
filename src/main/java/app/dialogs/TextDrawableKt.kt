package app.dialogs

import android.util.TypedValue
import android.widget.TextView

/**
 * Sizes the text view's start (left) compound drawable to a square of [size] dp; 0 hides it.
 * Does nothing when the view has no start drawable.
 */
fun TextView.setDrawableLeftCompat(size: Float) {
    val drawables = compoundDrawablesRelative
    val start = drawables[0] ?: return
    val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, resources.displayMetrics).toInt()
    start.setBounds(0, 0, px, px)
    setCompoundDrawablesRelative(start, drawables[1], drawables[2], drawables[3])
}
