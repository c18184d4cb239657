/*
 * Shows a fixed list of products as tappable rows, each with a name, star rating, review count,
 * first picture and a price composable. onCreateViewHolder inflates the row layout, and the holder
 * looks up its child views once. onBindViewHolder passes each row to bindProduct, which reads the
 * product at that position. A tap on a row sends the product under it to the listener. Every
 * cached view is nullable, so a row layout without a given id just skips that field.
 */
package de.belvevel.lib.presentation.petprofile.petdetail

import de.belvevel.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.size.Scale
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.pdp.detailv2.Product
import app.mapping.toProductModel
import app.pricing.PriceComponent as priceComponent
import app.theme.CommonTheme as appTheme

class WishListAdapter(
    private val context: Context,
    private val staticConfig: StaticConfig,
    val products: List<Product>,
    val listener: OnProductClickListener
) : RecyclerView.Adapter<WishListAdapter.WishListViewHolder?>() {

    interface OnProductClickListener {
        fun onProductClick(product: Product)
    }

    private fun bindProduct(holder: WishListViewHolder, position: Int) {
        val product = products[position]
        val feedbackAggregate = products[position].feedbackAggregate

        holder.title?.text = product.name
        // A missing feedback aggregate or average rating shows zero stars.
        holder.ratingBar?.rating = feedbackAggregate?.averageRating ?: 0.0f

        val reviewCount = feedbackAggregate?.reviewCount
        // A count of 12 shows "(12)". A null or zero count sets empty text, so a reused row drops
        // the count it showed before.
        if (reviewCount != null && reviewCount > 0) {
            holder.reviewCount?.text = "(" + reviewCount.toString() + ")"
        } else {
            holder.reviewCount?.text = ""
        }
        // Only the review URL of the first picture is loaded, and a null or empty picture list
        // sends no image request.
        product.pictures?.let { pictures ->
            if (pictures.isNotEmpty()) {
                holder.picture?.apply {
                    val imageUrl = pictures[0].review

                    // The load is queued with Coil and runs off this call. The same placeholder
                    // drawable shows while loading and stays if the load fails, and Scale.FILL
                    // fills the view's bounds.
                    context.imageLoader.enqueue(
                        ImageRequest.Builder(context)
                            .data(imageUrl)
                            .target(this)
                            .scale(Scale.FILL)
                            .placeholder(R.drawable.placeholder_16_9)
                            .error(R.drawable.placeholder_16_9)
                            .build()
                    )
                }
            }
        }

        // Each bind replaces the row's Compose content with a price view, built from the product
        // mapped by toProductModel and wrapped in the app theme.
        holder.composeView?.setContent({
            appTheme {
                priceComponent(
                    priceUiData = product.toProductModel()
                )
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishListViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.row_product_item, parent, false)
            .let { itemView -> WishListViewHolder(itemView) }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: WishListViewHolder, position: Int) {
        bindProduct(holder, position)
    }

    inner class WishListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val title: TextView? = itemView.findViewById(R.id.product_title)
        val picture: ImageView? = itemView.findViewById(R.id.wishlist_product_image)
        val reviewCount: TextView? = itemView.findViewById(R.id.comments_rating)
        val ratingBar: RatingBar? = itemView.findViewById(R.id.ratingBar)
        val composeView: ComposeView? = itemView.findViewById(R.id.composeView)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The product is read by layoutPosition, the row's place in the current layout, so the
            // click goes with the row the user sees.
            val product = products[layoutPosition]
            listener.onProductClick(product)
        }
    }
}
