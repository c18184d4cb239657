/*
 * Loads a URL into the wrapped WebView and exposes the outcome as a cold Flow. Each collection
 * replaces the WebView's client and starts a new load. It emits true when a page finishes outside
 * the 1..99 progress range. A main-frame error emits false and closes the flow; otherwise the flow
 * stays open until the collector cancels.
 */
package app.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import de.belvevel.web.ZappWebview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class WebViewLoader {

    fun loadPage(url: String, webview: ZappWebview): Flow<Boolean> {
        return callbackFlow {
            webview.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // A progress of 42 skips the emit. A progress of 100 or 0, or a null view,
                    // counts as finished.
                    if (view?.progress in IntRange(1, 99)) return
                    trySend(true)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // A null request is not skipped, because only an explicit false marks a
                    // subresource.
                    if (request?.isForMainFrame == false) return
                    trySend(false)
                    channel.close()
                }
            }
            webview.webView.loadUrl(url)
            // Keeps the flow open after a successful finish, so more than one true can arrive from
            // later page loads.
            awaitClose()
        }
    }
}
