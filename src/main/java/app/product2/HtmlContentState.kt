package app.product2

import app.webview.HtmlData

/**
 * The description tab's HTML (with its videos embedded) and the base URL its links resolve
 * against; hidden until the HTML is set.
 */
data class HtmlContentState(
    val baseUrl: String?,
    val htmlData: HtmlData = HtmlData(null, null, null),
    val isVisible: Boolean = false,
)
