package de.belvevel.lib.presentation.home.tabs.nativehome

import de.belvevel.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.DisplayUtils
import app.util.getSpecialPictureUrl
import app.util2.ActivityHelper
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import de.belvevel.lib.api.model.PictureSize
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.shoppingcategories.model.Special

/**
 * Carousel of special offers. A click hands the offer's path and animal type to the listener.
 */
class SpecialOffersAdapter(
    val specialOffers: List<Special>,
    private val staticConfig: StaticConfig,
    val listener: SpecialOfferListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    interface SpecialOfferListener {
        /**
         * Fires when the user clicks on a Special Offer item.
         * @param targetLink Special Offer target URL.
         * @param typeOfAnimal Type of Animal of the Special Offer.
         */
        fun onSpecialOfferClick(targetLink: String, typeOfAnimal: String?)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): SpecialOfferViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // Inflated against the parent so its layout params apply, but not attached, because
        // RecyclerView attaches the view itself.
        val v: View = inflater.inflate(R.layout.special_offer_caroullel_item, viewGroup, false)
        return SpecialOfferViewHolder(v)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates SpecialOfferViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        bindSpecialOffer(viewHolder as SpecialOfferViewHolder, i)
    }

    override fun getItemCount(): Int {
        return specialOffers.size
    }

    /**
     * The title is set on every bind. The image request starts only while the host context is
     * alive, so a late bind keeps its text without loading a picture.
     */
    private fun bindSpecialOffer(viewHolder: SpecialOfferViewHolder, offerIndex: Int) {
        // Special Offer information.
        val offer = specialOffers[offerIndex]

        // The context is read from the bound image view, so the liveness check covers the screen
        // that actually shows the item.
        val context: Context = viewHolder.image.context

        // If the context is alive, load the image.
        if ((ActivityHelper.isContextAlive(context))) {

            // Special Offer image size.
            val pictureSize = PictureSize.forSize(DisplayUtils.dpToPx(80))

            //get the image url with the extra chars from resolution
            val specialPictureUrl = offer.getSpecialPictureUrl(
                staticConfig.apiUrls.basePicture.baseUrl, pictureSize
            )

            with(SingletonImageLoader.get(viewHolder.image.context)) {
                val request = ImageRequest.Builder(viewHolder.image.context)
                    .data(specialPictureUrl)
                    .target(viewHolder.image)
                request.placeholder(R.drawable.product_placeholder)
                request.error(R.drawable.product_placeholder)
                enqueue(request.build())
            }
        }

        // Set special offer title.
        viewHolder.title.text = offer.title
    }

    // Holder of the Special Offer model information.
    inner class SpecialOfferViewHolder(parentView: View) : RecyclerView.ViewHolder(parentView),
        View.OnClickListener {

        val image: ImageView = parentView.findViewById(R.id.special_offer_teaser_image)
        val title: TextView = parentView.findViewById(R.id.special_offer_teaser_title)

        /**
         * Fires when the user clicks on a special offer item.
         */
        override fun onClick(view: View?) {

            // Special offer at the clicked position.
            val specialOffer = specialOffers[this.layoutPosition]

            // Redirect to its target link.
            listener.onSpecialOfferClick(specialOffer.path, specialOffer.animalType)
        }


        /**
         * The whole item is the click target. onClick reads layoutPosition when the click happens,
         * so a recycled holder reports the row it shows now.
         */
        init {
            parentView.setOnClickListener(this)
        }
    }
}
