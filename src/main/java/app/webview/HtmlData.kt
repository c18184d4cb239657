/*
 * Carries a URL, its HTML content and an optional integer error message.
 */
package app.webview

data class HtmlData(val url: String?, val htmlData: String?, val errorMessage: Int? = null)
