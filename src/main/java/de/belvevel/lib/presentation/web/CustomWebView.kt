/*
 * A WebView whose context passes through a helper that returns it unchanged.
 */
package de.belvevel.lib.presentation.web

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class CustomWebView(context: Context, attrs: AttributeSet?) : WebView(applyContext(context), attrs) {
    companion object {
        private fun applyContext(context: Context): Context = context
    }
}
