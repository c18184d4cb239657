/*
 * Shows a row of brand logos, one per entry in the model's slides, and passes taps on to a
 * listener. Binding builds an image URL for each slide and hands it to Coil's shared loader. The
 * view holder's click handler looks up the same slide by its current layout position, so the
 * slides list drives both what is shown and what a tap reports.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import app.core.UrlParser
import app.dialogs.dpToPx
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import de.belvevel.lib.R
import de.belvevel.lib.api.model.contentful.Brand
import de.belvevel.lib.api.model.contentful.Model

class BrandAdapter(
    private val brandModel: Model,
    private val listener: BrandAdapter.OnBrandClickListener
) : RecyclerView.Adapter<BrandAdapter.BrandViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.brand_item, parent, false)
        return BrandViewHolder(view)
    }

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        bindBrand(holder, position)
    }

    /**
     * There is one item per slide, so an empty slides list shows nothing.
     */
    override fun getItemCount(): Int = brandModel.slides.size

    inner class BrandViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        val imageView: ImageView = view.findViewById(R.id.brandImage)

        init {
            view.setOnClickListener(this)
        }

        /**
         * layoutPosition is the holder's current place in the layout. It picks the tapped slide
         * and is also passed to the listener as the position.
         */
        override fun onClick(view: View) {
            listener.onBrandClick(brandModel.slides[layoutPosition], layoutPosition)
        }
    }

    interface OnBrandClickListener {
        fun onBrandClick(brand: Brand, position: Int)
    }

    private fun bindBrand(holder: BrandViewHolder, position: Int) {
        // This query string asks for a JPEG at width dpToPx(100) and quality 85, and it is added
        // after the absolute logo URL on every bind.
        val brandPictureQueryParams = "?fm=jpg&w=" + dpToPx(100) + "&q=85"
        val brand = brandModel.slides[position]
        val brandLogoImageUri = UrlParser.toAbsoluteUrl(brand.brandLogoImage) + brandPictureQueryParams
        holder.imageView.contentDescription = brand.brandLogoImageAltText
        holder.imageView.context.apply {
            SingletonImageLoader.get(this).enqueue(
                ImageRequest.Builder(this).data(brandLogoImageUri).target(holder.imageView).build()
            )
        }
    }
}
