package app.offer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.zIndex
import unnamed.appColors

/**
 * The player is declared after the button, so the button's zIndex of 1 is what keeps it drawn on
 * top. mergeDescendants makes the button and preview read as one accessibility node.
 */
@Composable
fun ProductVideoComponent(
    imageUrl: String,
    thumbnailUrl: String?,
    modifier: Modifier = Modifier,
    onClicked: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {}
    ) {
        // Play button is drawn above the preview image
        IconButton(
            onClick = { onClicked() },
            modifier = Modifier
                .background(MaterialTheme.appColors.iconButtonBackground, CircleShape)
                .align(Alignment.Center)
                .zIndex(1f)
        ) {
            // The icon has no text of its own; the merged semantics of the box are what is read
            // out.
            Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = null)
        }
        ProductVideoPlayer(imageUrl, thumbnailUrl, Modifier.align(Alignment.Center))
    }
}

/**
 * The still shown under the play button: the video's thumbnail, or the product image when the
 * video has none. The video itself plays elsewhere once the button is clicked.
 */
@Composable
private fun ProductVideoPlayer(imageUrl: String, thumbnailUrl: String?, modifier: Modifier = Modifier) {
    ProductImageComponent(thumbnailUrl ?: imageUrl, null, modifier)
}
