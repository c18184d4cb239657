/*
 * Backs the home banner carousel. At construction it keeps only the slides that have a mobile
 * image, so every position refers to that filtered list and not to bannerModel.slides. Each row
 * loads its image through Coil into its ImageView. A click passes the slide to the listener and
 * records analytics, and the listener is also told each time scrolling comes to rest.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.core.UrlParser
import app.util2.ActivityHelper
import de.belvevel.lib.R
import de.belvevel.lib.api.model.contentful.BannerModel
import de.belvevel.lib.api.model.contentful.Slide
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.SingletonImageLoader
import java.util.HashMap

class BannerAdapter(bannerModel: BannerModel, private val listener: BannerListener) : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    interface BannerListener {
        fun onSlideClicked(slide: Slide)
        fun onScrollIdle()
    }

    /**
     * This is a filtered copy built once, so later changes to the model's slide list are not
     * reflected.
     */
    private val slides = ArrayList<Slide>()

    init {
        // only slides with a mobile image are shown
        bannerModel.slides.forEach {
            if (it.mobileImage != null) {
                slides.add(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_banner_item, parent, false)
        return BannerViewHolder(view)
    }

    override fun getItemCount() = slides.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // itemCount is checked only once, on attach. For example, 3 slides with 1 lacking an image
        // give 2 items and a scroll listener, while 0 items add no listener.
        if (itemCount > 0) {
            recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        listener.onScrollIdle()
                    }
                }
            })
        }
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bindItem(position)
    }

    private fun BannerViewHolder.bindItem(position: Int) {
        val slide = slides.get(position)
        // The alt text is set even when the image load below is skipped.
        imageView.contentDescription = slide.mobileImageAltText
        // When the context is not alive, no request is made, and a recycled view keeps whatever
        // image it last had.
        if (ActivityHelper.isContextAlive(imageView.context)) {
            // request the slide image for this view, the same drawable is set twice on the request
            val imageUrl = UrlParser.toAbsoluteUrlOrNull(slide.mobileImage)
            val imageLoader = SingletonImageLoader.get(imageView.context)
            val requestBuilder = ImageRequest.Builder(imageView.context).data(imageUrl).target(imageView)
            requestBuilder.placeholder(2131231197)
            requestBuilder.error(2131231197)
            // The request runs asynchronously and writes straight into imageView through the
            // target set on the builder.
            imageLoader.enqueue(requestBuilder.build())
        }
    }

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val imageView: ImageView = itemView.findViewById(R.id.imageViewItem)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // layoutPosition indexes the filtered slides list, the same list that bindItem used.
            val slide = slides.get(layoutPosition)
            listener.onSlideClicked(slide)

            // Slides whose analyticsId is "na" still reach the listener but send no analytics
            // event.
            if (slide.analyticsId != "na") {
                val params = HashMap<String, String>()
                params["banner.id"] = slide.analyticsId
                // The position is sent 1-based, so a tap on the first slide reports "1".
                params["banner.position"] = (layoutPosition + 1).toString()
                Analytics.trackAction("app.banner.carousel: click", params)
            }
        }
    }
}
