/*
 * Accessibility helpers that each replace the view's accessibility delegate, so calling a second
 * one drops the first one's effect. Each delegate lets the default node setup run first and then
 * overrides one aspect, such as heading state, role or spoken description.
 */
package app.dialogs

import app.resources.R

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.AccessibilityDelegateCompat

import android.view.View
import android.widget.Button
import android.widget.EditText

fun View.setAccessibilityHeading() {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(view: View, node: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(view, node)
            node.setHeading(true)
        }
    })
}

fun View.setAccessibilityRole(role: AccessibilityRole) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(view: View, node: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(view, node)
            // Button and text box borrow widget class names so screen readers announce those
            // roles, while a link has no such class and gets a localized role description and a
            // clickable flag instead.
            when (role) {
                AccessibilityRole.BUTTON -> {
                    node.setClassName(Button::class.java.name)
                }

                AccessibilityRole.TEXT_BOX -> {
                    node.setClassName(EditText::class.java.name)
                    node.setEditable(true)
                }

                AccessibilityRole.LINK -> {
                    // This context is the view's own, read each time the node is built.
                    node.setRoleDescription(context.getString(R.string.voice_over_trait_link))
                    node.setClickable(true)
                }
            }
        }
    })
}

fun View.setAccessibilityDescription(text: String) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(view: View, node: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(view, node)
            // Set on the node rather than the view, so the view's own contentDescription is left
            // unchanged.
            node.setContentDescription(text)
        }
    })
}
