/*
 * Lists cart products, each with a rating bar, a review count, the first product image and an
 * accessibility description, and passes taps on a row to a listener. Each row's views come from a
 * generated binding and are kept as nullable fields, so a binding step is skipped for any view the
 * layout does not supply. Ratings and review counts fall back to zero when a product has no
 * feedback aggregate.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import binding.AutoshipmentInfo
import app.model.ProductModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.belvevel.lib.R

class CartItemAdapter(
    private val cartItems: List<ProductModel>,
    var listener: OnCartItemClickListener
) : RecyclerView.Adapter<CartItemAdapter.CartItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemViewHolder {
        val binding = AutoshipmentInfo.inflate(LayoutInflater.from(parent.context), parent, false)
        return CartItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        return cartItems.size
    }

    inner class CartItemViewHolder(binding: AutoshipmentInfo) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        val ratingBar: RatingBar? = binding.ratingBar
        val reviewCountView: TextView? = binding.textReviewCount
        val imageView: ImageView? = binding.imageProduct

        init {
            binding.root.setOnClickListener(this)
        }

        /**
         * layoutPosition is the row's current place in the layout and indexes cartItems directly.
         */
        override fun onClick(view: View) {
            val position = layoutPosition
            listener.onItemClick(cartItems[position])
        }
    }

    interface OnCartItemClickListener {
        fun onItemClick(product: ProductModel)
    }

    private fun bindItem(holder: CartItemViewHolder, position: Int) {
        val item = cartItems[position]
        holder.ratingBar?.let {

            val feedbackAggregate = item.feedbackAggregate

            // A product with no feedback aggregate shows zero stars.
            val rating = feedbackAggregate?.averageRating ?: 0f
            it.setRating(rating)
        }
        holder.reviewCountView?.let {
            val feedbackAggregate = item.feedbackAggregate
            // The review count is shown in brackets. For example, 12 reviews gives "(12)" and no
            // aggregate gives "(0)".
            it.text = "(" + (feedbackAggregate?.reviewCount ?: 0) + ")"
        }

        // Only the first picture's detail URL is loaded. The same default drawable is shown while
        // the image loads and if the request fails.
        if (item.pictures?.isNotEmpty() == true) {
            holder.imageView?.let { imageView ->
                val imageUrl: String? = item.pictures!![0].detail
                val imageLoader = SingletonImageLoader.get(imageView.context)
                val request = ImageRequest.Builder(imageView.context).data(imageUrl).target(imageView)
                request.placeholder(R.drawable.default_product_picture)
                request.error(R.drawable.default_product_picture)
                imageLoader.enqueue(request.build())
            }
        }

        val context = holder.itemView.context
        val feedbackAggregate = item.feedbackAggregate
        // Rating and count become strings with the same zero fallbacks used above, for example 4.5
        // and 12 become "4.5" and "12". They fill the localized description that is set on the
        // rating bar.
        val rating = (feedbackAggregate?.averageRating ?: 0f).toString()
        val reviews = (feedbackAggregate?.reviewCount ?: 0).toString()
        val contentDesc = context.getString(R.string.product_of_five_stars_and_number_of_ratings, rating, reviews)
        holder.ratingBar?.setContentDescription(contentDesc)
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }
}
