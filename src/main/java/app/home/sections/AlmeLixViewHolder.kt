package app.home.sections

import android.view.View

import app.binding.ShimmerImageBinding
import de.belvevel.lib.api.model.contentful.AlmeLixSlide
import de.belvevel.lib.presentation.home.tabs.nativehome.AlmeLixAdapter
import app.core.UrlParser
import app.dialogs.ColorUtils
import w1.b_2
import Z2.C_2
import q3.k_2

class AlmeLixViewHolder(
    viewBinding: ShimmerImageBinding,
) : BaseSectionViewHolder<ShimmerImageBinding>(viewBinding) {

    fun startShimmer() {
        helper.showShimmer(binding.shimmerAlmeLixBelvevel)
    }

    /**
     * A null slide, or one without appImage, hides the whole teaser. The shimmer is hidden first
     * in either case.
     */
    fun bind(almeLixSlide: AlmeLixSlide?, listener: AlmeLixAdapter.AlmeLixListener) {

        helper.hideShimmer(binding.shimmerAlmeLixBelvevel)

        if (almeLixSlide?.appImage != null) {

            val defaultRegularTextColor = b_2.c(binding.root.context, R.color.app_white)
            // An absent textColor falls back to app_white, and so does one that cannot be parsed.
            val resultRegularTextColor =
                almeLixSlide.textColor?.let { ColorUtils.parseColorOrDefault(it, defaultRegularTextColor) }
                    ?: defaultRegularTextColor

            binding.textView.setTextColor(resultRegularTextColor)
            binding.textView.text = almeLixSlide.inBoxTitle

            val imageView = binding.ivAlmeLixImage
            // A null result is still passed on to the image request.
            val imageUrl = UrlParser.instance.toAbsoluteUrlOrNull(
                almeLixSlide.appImage
            )
            val imageLoader = C_2.a(imageView.context)
            val requestBuilder = k_2.r(q3.f_2.a_2(imageView.context).c(imageUrl), imageView)
            requestBuilder.o(r3.f_2.FILL)
            k_2.p(requestBuilder, R.drawable.ic_placeholder)
            k_2.c(requestBuilder, R.drawable.ic_placeholder)
            q3.h_2.h(requestBuilder, v3.b_2(8f))
            imageLoader.e(requestBuilder.a())
            binding.ivAlmeLixImage.contentDescription = almeLixSlide.imageAltText

            // The listener is replaced on each bind, so a recycled view always uses the current
            // slide's targetLink.
            binding.root.setOnClickListener {
                onTeaserClick(listener, almeLixSlide, it)
            }

            // Set explicitly because an earlier bind of this recycled view may have left it GONE.
            binding.root.visibility = View.VISIBLE

        } else {

            binding.root.visibility = View.GONE
        }
    }

    private fun onTeaserClick(listener: AlmeLixAdapter.AlmeLixListener, almeLixSlide: AlmeLixSlide, view: View) {
        listener.onTeaserClick(almeLixSlide.targetLink)
    }
}
