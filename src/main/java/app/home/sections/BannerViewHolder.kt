/*
 * Shows or hides a home banner whose text is rendered from HTML. Clicks anywhere on the section go
 * to the listener set by the caller.
 */
package app.home.sections

import android.text.Html
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import databinding.BannerSectionBinding

class BannerViewHolder(viewBinding: BannerSectionBinding) : BaseSectionViewHolder<BannerSectionBinding>(viewBinding) {

    @Suppress("DEPRECATION")
    fun showText(text: String) {
        binding.root.isVisible = true
        // The single-argument fromHtml is deprecated, which is why the warning is suppressed; tags
        // in text become styled spans.
        binding.titleText.text = Html.fromHtml(text)
    }

    fun setOnBannerClickListener(onClickListener: View.OnClickListener) {
        binding.root.setOnClickListener(onClickListener)
    }

    fun hide() {
        binding.root.isGone = true
    }
}
