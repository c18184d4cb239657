/*
 * Shows a product image loaded from a URL with Coil, centred in a box at a fixed square size taken
 * from a dimension resource. The same placeholder drawable appears while loading and after a
 * failure. Failures are also logged.
 */
package app.offer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import app.logging.logThrowable
import app.resources.R.dimen as DimenRes
import app.resources.R.drawable as ProductImageRes
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.size.Scale

@Composable
fun ProductImageComponent(
    imageUrl: String,
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
    ) {
        // One resource id serves both the loading and the error state, so a failed load looks the
        // same as a pending one.
        val placeholderImageId = ProductImageRes.product_placeholder
        val imageRequest = ImageRequest.Builder(context = LocalContext.current)
            .data(data = imageUrl)
            .placeholder(drawableResId = placeholderImageId)
            .error(drawableResId = placeholderImageId)
            .scale(
                scale = Scale.FIT
            )
            .build()
        // A single size value makes the image area square. FillHeight matches the image's height
        // to that square, so wider images are cut at the sides and narrower ones leave empty space
        // beside them.
        Image(
            modifier = Modifier
                .align(Alignment.Center)
                .size(
                    dimensionResource(
                        DimenRes.pdp_image_width_height
                    )
                )
                .testTag("product_image"),
            painter = rememberAsyncImagePainter(
                model = imageRequest,
                onError = { errorState ->
                    logThrowable(
                        errorState.result.throwable
                    )
                }
            ),
            contentDescription = contentDescription,
            contentScale = ContentScale.FillHeight
        )
    }
}
