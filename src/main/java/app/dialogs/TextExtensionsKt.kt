/*
 * Small TextView and String helpers: one makes screen readers announce a text view as a button,
 * one animates its height between wrap-content and zero inside a ConstraintLayout, and one wraps a
 * string in parentheses.
 */
package app.dialogs

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.AccessibilityDelegateCompat
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

fun TextView.setAccessibilityButton() {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(view: View, node: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(view, node)
            node.setClassName(Button::class.java.name)
        }
    })
}

fun TextView.setWrapContentHeight(restore: Boolean) {
    // The delayed transition must start before the params change so the height change is animated
    // across the whole root view.
    TransitionManager.beginDelayedTransition(rootView as ViewGroup)
    val params = layoutParams as ConstraintLayout.LayoutParams
    if (restore) {
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
    } else {
        // In a ConstraintLayout a height of 0 means match constraints, so the view takes the size
        // its constraints allow.
        params.height = 0
    }
    // Reassigning the params is what triggers the relayout.
    layoutParams = params
}

fun String.wrapInParentheses() = "($this)"
