/*
 * Shows an inflated DescriptionTabView inside Compose only while data.isVisible is true.
 * createDescriptionView builds the view once each time it enters composition, and
 * bindDescriptionView hands it the web client and data.htmlData. When isVisible turns false the
 * AndroidView leaves composition, so showing the tab again inflates a fresh view.
 */
package app.description

import de.belvevel.R
import android.content.Context
import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.product2.HtmlContentState as HtmlState
import app.webview.RouterWebViewClient
import de.belvevel.lib.feature.pdp.ui.presentation.description.DescriptionTabView

@Composable
fun DescriptionTab(
    data: HtmlState,
    customeWebviewClient: RouterWebViewClient,
) {
    if (data.isVisible) {
        // update runs right after factory and again on each recomposition, so the client and HTML
        // are applied again whenever new data arrives.
        AndroidView(factory = { context: Context ->
            createDescriptionView(context)
        },
            update = { view: DescriptionTabView ->
                bindDescriptionView(
                    customeWebviewClient,
                    data,
                    view
                )
            },
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}

private fun createDescriptionView(context: Context): DescriptionTabView {
    val descriptionTabView =
        LayoutInflater.from(context).inflate(R.layout._description_tab, null) as DescriptionTabView
    descriptionTabView.bindViews()
    return descriptionTabView
}

private fun bindDescriptionView(
    customeWebviewClient: RouterWebViewClient,
    data: HtmlState,
    it: DescriptionTabView
) {
    it.setWebClient(customeWebviewClient)
    it.setWebViewData(data.htmlData)
}
