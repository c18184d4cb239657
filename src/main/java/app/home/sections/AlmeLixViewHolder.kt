/*
 * Drives one home-screen section in two modes on the same binding. bind() fills a single slide on
 * shimmerAlmeLixBelvevel with text colour, title, rounded image and click. setupRecyclerView(),
 * showLoading() and showTeaser() instead show a list of slides through AlmeLixAdapter on
 * shimmerAlmeLix and rvAlmeLix. In both modes the matching shimmer is hidden before content is
 * applied, and missing content sets the whole root to gone. Clicks reach the listener only as a
 * target link.
 */
package app.home.sections

import de.belvevel.R
import android.view.View

import app.binding.ShimmerImageBinding
import de.belvevel.lib.api.model.contentful.AlmeLixSlide
import de.belvevel.lib.presentation.home.tabs.nativehome.AlmeLixAdapter
import app.core.UrlParser
import app.dialogs.ColorUtils
import androidx.core.content.ContextCompat
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.size.Scale
import coil3.transform.RoundedCornersTransformation
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.RecyclerShimmerTextAltBinding
import de.belvevel.lib.api.model.contentful.AlmeLixModel

class AlmeLixViewHolder(
    viewBinding: ShimmerImageBinding,
) : BaseSectionViewHolder<ShimmerImageBinding>(viewBinding) {

    fun startShimmer() {
        helper.showShimmer(binding.shimmerAlmeLixBelvevel)
    }

    fun bind(almeLixSlide: AlmeLixSlide?, listener: AlmeLixAdapter.AlmeLixListener) {

        // The shimmer is hidden first so that it stops even when the slide ends up hidden.
        helper.hideShimmer(binding.shimmerAlmeLixBelvevel)

        // A slide without appImage hides the whole section, even if it has a title or colour. A
        // null slide takes the same branch.
        if (almeLixSlide?.appImage != null) {

            val defaultRegularTextColor = ContextCompat.getColor(binding.root.context, R.color.app_white)
            // A set textColor is parsed with app_white as the default, and a null textColor gives
            // app_white directly.
            val resultRegularTextColor =
                almeLixSlide.textColor?.let { ColorUtils.parseColorOrDefault(it, defaultRegularTextColor) }
                    ?: defaultRegularTextColor

            binding.textView.setTextColor(resultRegularTextColor)
            binding.textView.text = almeLixSlide.inBoxTitle

            val imageView = binding.ivAlmeLixImage
            // toAbsoluteUrlOrNull may return null, and that value is still handed to the image
            // request below.
            val imageUrl = UrlParser.instance.toAbsoluteUrlOrNull(
                almeLixSlide.appImage
            )
            val imageLoader = SingletonImageLoader.get(imageView.context)
            val requestBuilder = ImageRequest.Builder(imageView.context).data(imageUrl).target(imageView)
            // FILL scales to cover the view. The placeholder and error drawables are the same, and
            // corners are rounded with a radius of 8 pixels.
            requestBuilder.scale(Scale.FILL)
            requestBuilder.placeholder(R.drawable.ic_placeholder)
            requestBuilder.error(R.drawable.ic_placeholder)
            requestBuilder.transformations(RoundedCornersTransformation(8f))
            imageLoader.enqueue(requestBuilder.build())
            binding.ivAlmeLixImage.contentDescription = almeLixSlide.imageAltText

            // The listener is replaced on every bind, so a click reports the slide last bound to
            // this holder.
            binding.root.setOnClickListener {
                onTeaserClick(listener, almeLixSlide, it)
            }

            binding.root.visibility = View.VISIBLE

        } else {

            binding.root.visibility = View.GONE
        }
    }

    /**
     * The clicked view is ignored; only the slide's targetLink goes to the listener.
     */
    private fun onTeaserClick(listener: AlmeLixAdapter.AlmeLixListener, almeLixSlide: AlmeLixSlide, view: View) {
        listener.onTeaserClick(almeLixSlide.targetLink)
    }

    fun setupRecyclerView() = helper.setupRecycler(binding.rvAlmeLix)

    fun showLoading() = helper.showShimmer(binding.shimmerAlmeLix)

    fun showTeaser(model: AlmeLixModel?, listener: AlmeLixAdapter.AlmeLixListener) {
        helper.hideShimmer(binding.shimmerAlmeLix)
        // The teaser is shown when at least one slide has an image. A null model, or two slides
        // without images, hides the root. For example, a left slide without an image and a right
        // slide with one still shows the teaser.
        if (model == null || !(model.leftSlide.hasImage || model.rightSlide.hasImage)) {
            binding.root.isGone = true
            return
        }
        // A new adapter replaces any previous one on each call.
        binding.rvAlmeLix.adapter = AlmeLixAdapter(model, listener)
        binding.root.isVisible = true
    }

    fun scrollToStart() = binding.rvAlmeLix.scrollToPosition(0)
}
