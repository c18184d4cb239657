/*
 * Prepares HTML content for a web view and sends one-off UI effects. setHtmlAndVideos appends
 * embed markup for videos not already referenced in the HTML, then publishes the result with the
 * configured base URL in a visible content state. emitVideoRequest and appendHtml push navigation
 * and PDF load effects through a shared flow with no replay, so collectors only see effects
 * emitted after they subscribe.
 */
package app.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contextapi.ConfigStore
import app.model.VideoModel
import app.product2.HtmlContentState
import app.product2.UiEffect
import app.webview.HtmlData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VideoEmbedViewModel(contextConfigData: ConfigStore) :
    ViewModel() {
    private val _contentState = MutableStateFlow(
        HtmlContentState(
            baseUrl = contextConfigData.staticConfig.paths.fqURL,
        )
    )
    private val contentState = _contentState.asStateFlow()
    private val _eventChannel = MutableSharedFlow<UiEffect>()
    private val _eventFlow = _eventChannel.asSharedFlow()

    fun getEvents(): SharedFlow<UiEffect> {
        return _eventFlow
    }

    fun getContentState(): StateFlow<HtmlContentState> {
        return contentState
    }

    private fun appendVideoEmbeds(videos: List<VideoModel>, htmlData: String?): String? {
        var result = htmlData
        for (video in videos) {
            val videoUrl = video.url
            // Videos with a null or empty URL are skipped, and a null HTML stays null whatever the
            // list holds.
            if (!videoUrl.isNullOrEmpty() && htmlData != null) {
                // Skip if video URL is already embedded in the HTML
                if (!htmlData.contains(videoUrl)) {
                    result += buildEmbedHtml(videoUrl)
                }
            }
        }
        return result
    }

    fun setHtmlAndVideos(htmlData: String?, videos: List<VideoModel>?) {
        // A null video list passes the HTML through unchanged.
        val combinedHtmlData =
            videos?.let { appendVideoEmbeds(it, htmlData) } ?: htmlData

        _contentState.update { state ->
            state.copy(
                isVisible = true,
                htmlData = HtmlData(
                    url = state.baseUrl,
                    htmlData = combinedHtmlData,
                    2132017977,
                )
            )
        }
    }

    fun emitVideoRequest(pId: String, productPath: String?, url: String, groupPath: String?) {
        viewModelScope.launch {
            _eventChannel.emit(UiEffect.NavigateToPdp(pId = pId, productPath = productPath, url = url, groupPath = groupPath))
        }
    }

    fun appendHtml(link: String?) {
        link?.let {
            viewModelScope.launch {
                // The link is concatenated to the current base URL with no separator added; a null
                // link emits nothing.
                _eventChannel.emit(UiEffect.LoadPdf("${getContentState().value.baseUrl}$link"))
            }
        }
    }

    companion object {
        /**
         * Builds the HTML iframe embed for a YouTube video.
         */
        fun buildEmbedHtml(youtubeId: String): String {
            return "<p>&nbsp;</p><div align=\"center\"><iframe allowfullscreen=\"\" frameborder=\"0\" height=\"315\" src=\"https://www.youtube.com/embed/$youtubeId\" width=\"560\"></iframe></div><p>&nbsp;</p>"
        }
    }
}
