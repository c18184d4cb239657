package app.dialogs

import app.resources.R

import android.content.Context
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

fun Toolbar.setupNavigationAccessibility(context: Context, title: String? = null) {
    setNavigationContentDescription(context.getString(R.string.voice_over_back))
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        // Finds the title view by matching its text to the toolbar title; a given title becomes
        // its spoken description. It is set on the view, so the link role's delegate stays.
        if (child is TextView && child.text == this.title) {
            child.setAccessibilityRole(AccessibilityRole.LINK)
            title?.let {
                child.contentDescription = it
            }
        }
    }
}
