/*
 * Holds the floating button's UI state: a Compose state holding the graphic, plus two offsets set
 * by position updates. The graphic is exposed read-only and changes only through setGraphic. The
 * offsets are plain fields rather than snapshot state, so changing them does not trigger
 * recomposition.
 */
package app.floatingbutton

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

class FloatingButtonViewModel(settings: FloatingButtonSettings) {
    private val graphicState: MutableState<ImageBitmap> = mutableStateOf(settings.getGraphic().asImageBitmap())
    /**
     * The same state object is typed as read-only, so observers can read it but cannot write to
     * it.
     */
    private val graphicStateView: State<ImageBitmap> = graphicState
    /**
     * Both offsets stay Unspecified until updateOffset accepts a value for them.
     */
    private var anchorOffset: Offset = Offset.Unspecified
    private var currentOffset: Offset = Offset.Unspecified

    fun getGraphicState(): State<ImageBitmap> {
        return graphicStateView
    }

    fun getAnchorOffset(): Offset {
        return anchorOffset
    }

    fun getCurrentOffset(): Offset {
        return currentOffset
    }

    /**
     * Each Bitmap is wrapped as an ImageBitmap. Writing to the state causes composables that read
     * it to recompose.
     */
    fun setGraphic(graphic: Bitmap) {
        graphicState.value = graphic.asImageBitmap()
    }

    /**
     * An orientation of exactly 2 sets anchorOffset, and any other value sets currentOffset. Only
     * strictly negative components are rejected. For example, Offset(10f, -1f) is ignored, but
     * Offset(0f, 0f) is stored. Unspecified, whose components are NaN, also passes, because NaN <
     * 0f is false.
     */
    fun updateOffset(offset: Offset, orientation: Int) {
        // Negative offsets are ignored
        if (!(offset.x < 0f) && !(offset.y < 0f)) {
            if (orientation == 2) {
                anchorOffset = offset
            } else {
                currentOffset = offset
            }
        }
    }

    companion object {
    }
}
