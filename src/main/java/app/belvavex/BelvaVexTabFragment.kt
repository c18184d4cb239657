/*
 * Shows an HTML description inside a Compose screen. Callers hand text to setDescription, which
 * stores it in an HtmlStateViewModel scoped to this fragment; the ComposeView built in
 * onCreateView collects that state and redraws BelvaVexTab whenever it changes. The web content
 * gets a RouterWebViewClient bound to this fragment and a FullscreenChromeClient bound to the host
 * activity.
 */
package app.belvavex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.content.HtmlStateViewModel
import app.perf.callbacks.PermissionChecker
import app.theme.CommonTheme
import app.ui.belvavex.BelvaVexTab
import app.webview.FullscreenChromeClient
import app.webview.RouterWebViewClient

class BelvaVexTabFragment : AnalysisItem(), PermissionChecker {

    private val viewModel: HtmlStateViewModel by viewModels()

    /**
     * The view model is created lazily from the fragment's store, so this must run once the
     * fragment is attached.
     */
    fun setDescription(description: String?) {

        viewModel.setHtmlData(description)
    }

    /**
     * Returns true for every context and URL pair, including a null previous URL.
     */
    override fun check(context: Context, previousUrl: String?, url: String): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

       return ComposeView(requireContext()).apply {
           // The composition is disposed when the fragment view's lifecycle is destroyed, not when
           // the view leaves its window.
           setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
           setContent {
               val d = viewModel.state.collectAsState()
               CommonTheme {

                       BelvaVexTab(
                           d.value,
                           RouterWebViewClient(this@BelvaVexTabFragment, null),
                           FullscreenChromeClient(activity)
                       )

               }
           }
       }
    }


}
