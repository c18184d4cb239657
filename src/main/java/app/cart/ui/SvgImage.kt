/*
 * Loads an image from a URL through Coil with an SVG decoder, and either draws it or, once loading
 * fails, gives the slot to the caller's onError content. Failures are also passed to throwIt, and
 * the product placeholder shows while the request is loading.
 */
package app.cart.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.platform.LocalContext
import app.logging.logThrowable as throwIt
import app.resources.DrawableIds
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.size.Scale
import coil3.size.Size
import coil3.svg.SvgDecoder

@Composable
fun SvgImageComponent(
    modifier: Modifier = Modifier, imageUrl: String, contentDescription: String, onError: @Composable (() ->
        Unit), contentScale: Scale = Scale.FIT,
    imageRequest: Size = Size.ORIGINAL,
) {

    val context = LocalContext.current

    val imagePainter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context).data(imageUrl)
            .placeholder(DrawableIds.product_placeholder)
            .error(DrawableIds.product_placeholder)
            .scale(contentScale).size(imageRequest).decoderFactory(
                SvgDecoder.Factory()
            ).build(), onError = {
            throwIt(it.result.throwable)
        }, filterQuality = FilterQuality.None)
    val imagePainterState by imagePainter.state.collectAsState()
    // The state is collected from the painter's flow, so this branch switches to onError on the
    // recomposition after the request reports Error, and Image is not composed in that case.
    if (imagePainterState is AsyncImagePainter.State.Error) {
        onError()
    } else {
        Image(
            modifier = modifier, painter = imagePainter, contentDescription = contentDescription
        )
    }
}
