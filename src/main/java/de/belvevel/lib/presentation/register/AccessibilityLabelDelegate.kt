package de.belvevel.lib.presentation.register

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * Gives an input field a spoken label: screen readers announce label as the field's hint while
 * the field keeps its own text.
 */
class AccessibilityLabelDelegate(private val label: String) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.hintText = label
    }
}
