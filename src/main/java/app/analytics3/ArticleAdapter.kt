/*
 * Shows a fixed list of cart articles as cards inflated from CardInfoBinding, one card per
 * article. onCreateViewHolder inflates a card and wraps its views in ArticleViewHolder.
 * onBindViewHolder fills the card from the article at that position and starts an asynchronous
 * Coil image load through loadImage.
 */
package app.analytics3

import de.belvevel.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardInfoBinding
import app.dialogs.wrapInParentheses
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.size.Scale
import de.belvevel.lib.api.model.cart.Article
import de.belvevel.lib.api.model.contextapi.StaticConfig

class ArticleAdapter(
    private val context: Context,
    private val staticConfig: StaticConfig,
    private val articles: List<Article>,
) : RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder>() {

    override fun getItemCount(): Int = articles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        val binding = CardInfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ArticleViewHolder(binding)
    }

    /**
     * Holders are recycled, so both branches of the secondary price set visibility and text.
     * Without the run branch, a card reused for an article that has no secondary label would still
     * show the previous article's price.
     */
    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val article = articles[position]

        loadImage(holder.image, article.pictureUrl)

        holder.title.text = article.name
        holder.description.text = article.variantName

        holder.quantity.text = context.getString(
            R.string.quantity,
            article.quantity?.toString(),
        )

        article.subtotalInSecondaryCurrencyLabel?.let {
            holder.secondaryPrice.visibility = View.VISIBLE
            holder.secondaryPrice.text = it.wrapInParentheses()
        } ?: run {
            holder.secondaryPrice.visibility = View.GONE
            holder.secondaryPrice.text = null
        }

        holder.subTotal.text = article.subTotalLabel
    }

    /**
     * A new request is enqueued on every bind. The same drawable is used as the placeholder while
     * loading and as the error image. Scale.FILL fills the view and crops the image where the
     * aspect ratios differ.
     */
    private fun loadImage(imageView: ImageView, url: String?) {
        val imageLoader = SingletonImageLoader.get(imageView.context)
        val requestBuilder = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .scale(Scale.FILL)
            .placeholder(R.drawable.ic_error_placeholder)
            .error(R.drawable.ic_error_placeholder)
            .build()
        imageLoader.enqueue(requestBuilder)
    }

    /**
     * Gives the binding's generically named views their roles in a card. For example, noteText
     * holds the title, valueText the quantity and statusText the subtotal.
     */
    inner class ArticleViewHolder(binding: CardInfoBinding) : RecyclerView.ViewHolder(binding.root) {
        val image: ImageView = binding.iconImage
        val title: TextView = binding.noteText
        val description: TextView = binding.labelText
        val quantity: TextView = binding.valueText
        val subTotal: TextView = binding.statusText
        val secondaryPrice: TextView = binding.detailText
    }
}
