/*
 * Shows the HTML content in an inflated BelvaVexTabView inside Compose, and only while the state
 * is visible.
 */
package app.ui.belvavex

import de.belvevel.R
import android.view.LayoutInflater
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.content.HtmlState
import de.belvevel.lib.feature.pdp.ui.presentation.belvaVex.BelvaVexTabView

@Composable
fun BelvaVexTab(
    state: HtmlState,
    customeWebviewClient: WebViewClient,
    customChromeClient: WebChromeClient,
) {
    // When hidden, nothing is composed, so the embedded view leaves the composition.
    if (state.isVisible) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                (LayoutInflater.from(context).inflate(R.layout.tab_view__feeding_guide, null, false) as BelvaVexTabView).apply {
                    bindViews()
                }
            },
            update = { view ->
                view.run {
                    // The update block runs on first composition and again whenever the inputs
                    // change, so clients and HTML are reapplied each time.
                    setWebClients(customeWebviewClient, customChromeClient)
                    setWebViewData(state.htmlData)
                }
            },
        )
    }
}
