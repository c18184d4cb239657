/*
 * Sends WebView page events to a state callback and leaves link navigation decisions to a
 * permission checker. The WebView is hidden from page start until page finish. Only failures of
 * the currently loaded URL are reported as page errors.
 */
package app.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.perf.callbacks.PermissionChecker
import app.perf.callbacks.StateCallback

class RouterWebViewClient(
    private var webRouter: PermissionChecker,
    private var pageListener: StateCallback?
) : WebViewClient() {

    private fun notifyError(errorCode: Int) {
        pageListener?.onState(errorCode, false)
    }

    override fun onPageFinished(view: WebView, url: String) {
        view.visibility = View.VISIBLE
        super.onPageFinished(view, url)
        pageListener?.onPageFinished()
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        view.visibility = View.GONE
        super.onPageStarted(view, url, favicon)
        pageListener?.onName(url)

    }

    override fun onReceivedError(view: WebView, req: WebResourceRequest, rerr: WebResourceError) {
        // Redirect to deprecated method
        onReceivedError(view, rerr.errorCode, rerr.description.toString(), req.url.toString())
        // Subresource failures still reach the deprecated hook above, but only a failure of the
        // page URL itself is reported.
        if (req.url.toString() == view.url) {
            notifyError(rerr.errorCode)
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        if (error.url == view.url) {
            pageListener?.onDefaultError()
        }
        // Every SSL error cancels the load, whether or not it concerned the main page.
        handler.cancel()
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Returning true stops the WebView from loading the URL itself.
        return webRouter.check(view.context, view.url, url)
    }
}
