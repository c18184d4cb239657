/*
 * Loads a logo image, SVG included, through a Coil ImageLoader and keeps one decoded drawable in a
 * companion field shared by all instances. loadLogo asks the content manager for the URL on a
 * background coroutine and fills that field through a Target; a null URL empties it. showLogo
 * draws a copy of the cached drawable when there is one. Otherwise it loads the image straight
 * into the view and calls back on failure.
 */
package ixnobex

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import app.dialogs.DisplayUtils
import de.belvevel.lib.presentation.contentful.ixnobex.IxnobexContentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import coil3.ComponentRegistry
import coil3.Image
import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.svg.SvgDecoder
import coil3.target.Target

class IxnobexLogoLoader(
  private val context: Context,
  private val ixnobexContentManager: IxnobexContentManager
) {

  companion object {
    /**
     * Written from loadLogo's background coroutine and read by showLogo; null until a load
     * succeeds, and null again after a null URL.
     */
    private var logoDrawable: Drawable? = null

    fun cacheLogo(drawable: Drawable?) = this.setLogoDrawable(drawable)

    private fun setLogoDrawable(drawable: Drawable?) {
      logoDrawable = drawable
    }
  }

  /**
   * Each instance builds its own loader with the SVG decoder, so vector logos decode.
   */
  val imageLoader = ImageLoader.Builder(context)
    .components(
    ComponentRegistry.Builder()
      .add(SvgDecoder.Factory())
      .build()
  )
    .build()

  fun loadLogo() {
    // A new scope on Dispatchers.Default, so the call returns at once and the result comes later
    // through the target.
    CoroutineScope(Dispatchers.Default).launch {
      val ixnobexLogoUrl = ixnobexContentManager.fetchIxnobexLogoUrl()
      if (ixnobexLogoUrl == null) {
        cacheLogo(null)
        return@launch
      }
      // Limit the height of the logo image that comes from Contentful.
      try {
        // Height is capped at 24dp converted to pixels.
        val request = ImageRequest.Builder(context)
          .data(ixnobexLogoUrl)
          .size(9999, DisplayUtils.dpToPx(24))
          .target((IxnobexLogoRequestListener(this@IxnobexLogoLoader)))
          .build()
        imageLoader.enqueue(request)
      } catch (e: Exception) {
        // Covers only building and enqueuing; a failed load reaches the target's onError and
        // leaves the cache unchanged.
        Log.e("Coil", "could not get ixnobexLogo", e)
      }
    }
  }

  class IxnobexLogoRequestListener(
    private val logoLoader: IxnobexLogoLoader
  ) : Target {
    override fun onSuccess(result: Image) {
      cacheLogo(result.asDrawable(logoLoader.context.resources))
    }

    override fun onStart(placeholder: Image?) {}
    override fun onError(error: Image?) {}
  }

  fun showLogo(
    imageView: ImageView,
    onLoadFailed: () -> Unit
  ) {
    val bitmapDrawable = logoDrawable

    if (bitmapDrawable != null) {
      // mutate and then newDrawable from the constant state give the view its own drawable instead
      // of the cached one; a null constantState sets no image.
      val logo = bitmapDrawable
        .mutate()
        .constantState?.newDrawable()
      imageView.setImageDrawable(logo)
    } else {
      // The fallback reads the URL with getIxnobexLogoUrl and shows the result in the view only,
      // so the cache stays empty.
      val request = ImageRequest.Builder(this.context)
        .data(ixnobexContentManager.getIxnobexLogoUrl())
        .size(9999, DisplayUtils.dpToPx(24))
        .listener(LogoLoadCallback(onLoadFailed, imageView, this))
        .build()
      imageLoader.enqueue(request)
    }
  }

  class LogoLoadCallback(
    private val onLoadFailed: () -> Unit,
    private val imageView: ImageView,
    private val logoLoader: IxnobexLogoLoader
  ) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
      val bitmapDrawable = result.image.asDrawable(logoLoader.context.resources)
      imageView.setImageDrawable(bitmapDrawable)
    }

    override fun onStart(request: ImageRequest) {}

    override fun onError(request: ImageRequest, result: ErrorResult) {
      // Only errors call onLoadFailed; a cancelled request does nothing.
      onLoadFailed.invoke()
    }

    override fun onCancel(request: ImageRequest) {}
  }
}
