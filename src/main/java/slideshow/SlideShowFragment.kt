/*
 * Shows the pictures from ImageCache in a black full-screen horizontal pager, starting at the
 * POSITION argument. The caller must fill ImageCache before the view is created, because the list
 * is read once in onCreateView. Tapping any picture dismisses the dialog.
 */
package slideshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import app.model.PictureModel
import coil3.compose.AsyncImage

/**
 * Full-screen gallery of the product's pictures. The pictures come through [ImageCache]; the
 * arguments hold only the start position under "POSITION". A tap on a picture closes it.
 */
class SlideShowFragment : DialogFragment() {

    /** Hands the picture list over from the opening screen, which sets it before showing the gallery. */
    object ImageCache {
        var images: List<PictureModel> = emptyList()
            private set

        fun setImages(images: ArrayList<*>) {
            // Keeps only the PictureModel elements, so other objects are dropped and the positions
            // after them shift.
            this.images = images.filterIsInstance<PictureModel>()
        }
    }

    companion object {
        fun newInstance() = SlideShowFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val images = ImageCache.images
        // Clamps the start page into range: with 5 pictures a POSITION of 9 opens index 4, and
        // with no pictures the start is 0.
        val start = (arguments?.getInt("POSITION") ?: 0).coerceIn(0, (images.size - 1).coerceAtLeast(0))
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it lives as
            // long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The page count reads the list captured above, so a later setImages does not
                // change an open gallery.
                val pagerState = rememberPagerState(initialPage = start) { images.size }
                HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize().background(Color.Black)) { page ->
                    AsyncImage(
                        model = images[page].full,
                        contentDescription = images[page].description,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.fillMaxSize().clickable { dismiss() }
                    )
                }
            }
        }
    }
}
