package de.belvevel.lib.presentation.home.tabs.nativehome

import de.belvevel.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.core.UrlParser
import app.dialogs.DisplayUtils
import app.util2.ActivityHelper
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import app.analytics.Analytics
import de.belvevel.lib.api.model.contentful.AlmeLixModel

/**
 * Always shows exactly two slides from one AlmeLixModel: the left slide at position 0 and the
 * right slide at position 1.
 */
class AlmeLixAdapter(
    private val almeLixModel: AlmeLixModel,
    private val listener: AlmeLixListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fixed at 2. Bind and click treat every position other than 0 as the right slide.
     */
    private val itemCount = 2

    interface AlmeLixListener {
        /**
         * Fires when the user clicks on a teaser item.
         * @param targetLink Teaser target URL.
         */
        fun onTeaserClick(targetLink: String)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): AlmeLixViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val v: View = inflater.inflate(R.layout.twin_teaser_carousel_item, viewGroup, false)
        return AlmeLixViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        bindAlmeLix(viewHolder as AlmeLixViewHolder, i)
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    private fun bindAlmeLix(viewHolder: AlmeLixViewHolder, slideIndex: Int) {
        // On a screen where dpToPx(272) is 544, this is "?fm=jpg&w=544&q=85", which asks for a
        // JPEG 544 px wide at quality 85.
        val pictureUrlParam = "?fm=jpg&w=${DisplayUtils.dpToPx(272)}&q=85"
        val contentDescription: String

        // Twin-teaser original image URL.
        val originalImageUrl: String?

        // Alt text and image of the left or right slide.
        if (slideIndex == 0) {
            // A missing alt text becomes an empty content description, not null.
            contentDescription = almeLixModel.leftSlide.imageAltText ?: ""

            originalImageUrl = almeLixModel.leftSlide.originalImageUrl
        } else {
            contentDescription = almeLixModel.rightSlide.imageAltText ?: ""

            originalImageUrl = almeLixModel.rightSlide.originalImageUrl
        }

        // Load the image only if the slide has one and the context is alive.
        if ((originalImageUrl != null) && (ActivityHelper
                .isContextAlive(viewHolder.image.context))
        ) {

            // The URL is made absolute first, and then the resize parameters are appended to its
            // end.
            val contentfulWithParametersUrl = originalImageUrl

            // Load the image.
            viewHolder.image.contentDescription = contentDescription
            // Apply the scaling/resizing related parameters to the image URL.
            val url = UrlParser.toAbsoluteUrl(contentfulWithParametersUrl).plus(pictureUrlParam)
            with(SingletonImageLoader.get(viewHolder.image.context)) {
                val request = ImageRequest.Builder(viewHolder.image.context)
                    .data(url)
                    .target(viewHolder.image)
                request.placeholder(R.drawable.product_placeholder)
                request.error(R.drawable.product_placeholder)
                enqueue(request.build())
            }
        }
    }

    // Holder of the twin teaser model information.
    inner class AlmeLixViewHolder internal constructor(viewHolder: View) :
        RecyclerView.ViewHolder(viewHolder), View.OnClickListener {
        val image: ImageView = viewHolder.findViewById(R.id.single_teaser_image)

        /**
         * Fires when the user clicks on a twin teaser item.
         */
        override fun onClick(view: View) {
            // Teaser action target link.
            val targetLink: String = if (this.layoutPosition == 0) {
                almeLixModel.leftSlide.targetLink
            } else {
                almeLixModel.rightSlide.targetLink
            }

            // Trigger the open target link action.
            listener.onTeaserClick(targetLink)

            // Tracking runs after the listener has been told about the click.
            trackClick(layoutPosition)
        }

        init {
            viewHolder.setOnClickListener(this)
        }
    }

    /**
     * Positions are sent 1-based: the left slide reports "1" and the right slide reports "2".
     */
    private fun trackClick(slide: Int) {
        val contextData = HashMap<String, String>()
        contextData["app.position"] = (slide + 1).toString()
        Analytics.trackAction("app.twin_teaser.click", contextData)
    }
}
