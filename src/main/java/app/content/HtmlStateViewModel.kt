/*
 * Keeps an HtmlState flow that starts hidden and empty; setHtmlData fills it with the given markup
 * and the configured base URL and makes it visible.
 */
package app.content

import androidx.lifecycle.ViewModel
import app.contextapi.ConfigStore
import app.webview.HtmlData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class HtmlStateViewModel(private val contextConfigData: ConfigStore) :
    ViewModel() {
    private val _htmlState = MutableStateFlow(HtmlState())

    val state = _htmlState.asStateFlow()

    /**
     * A null argument still makes the content visible, with null markup.
     */
    fun setHtmlData(htmlData: String?) {
        _htmlState.update {
            it.copy(
                htmlData = HtmlData(
                    url = contextConfigData.staticConfig.paths.fqURL,
                    htmlData = htmlData,
                    2132017977,
                ),
                isVisible = true,
            )
        }
    }
}
