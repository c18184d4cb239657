package webview

/**
 * The screen hosting the web view: opens a URL that no native route claimed. True means the URL
 * was handled and the web view must not load it by itself.
 */
interface WebViewListener {
    fun openUrl(url: String): Boolean
}
