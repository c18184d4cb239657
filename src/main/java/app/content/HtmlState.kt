/*
 * Immutable snapshot of web content and whether it is shown.
 */
package app.content

import app.webview.HtmlData

data class HtmlState(
    val htmlData: HtmlData = HtmlData(null, null, null),
    val isVisible: Boolean = false,
)
