/*
 * Relays a WebView's page start and finish events to an optional listener and lets that listener
 * decide whether each navigation is intercepted. Both override variants funnel into the same
 * shouldOverrideLoad callback, so the listener sees one Uri-based decision point.
 */
package de.belvevel.lib.presentation.login.web

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class LoginWebViewClient(private val listener: LoginWebViewListener?) : WebViewClient() {

    interface LoginWebViewListener {
        fun shouldOverrideLoad(uri: Uri): Boolean
        fun onLoadStarted(uri: String?)
        fun onLoadFinished(uri: String?)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener?.onLoadStarted(url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener?.onLoadFinished(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Without a request URL or a listener there is nothing to delegate, so the default
        // WebViewClient decision applies.
        return if (request == null || request.url == null || listener == null) {
            super.shouldOverrideUrlLoading(view, request)
        } else {
            listener.shouldOverrideLoad(request.url)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return if (url == null || listener == null) {
            super.shouldOverrideUrlLoading(view, url)
        } else {
            listener.shouldOverrideLoad(Uri.parse(url))
        }
    }
}
