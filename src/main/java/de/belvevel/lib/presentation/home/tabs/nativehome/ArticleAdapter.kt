/*
 * Shows a fixed list of magazine articles in a RecyclerView, one row per article inflated from the
 * teaser item layout. onBindViewHolder hands each position to bindArticleHolder, which gives the
 * article to its holder's bind; bind loads the picture with Coil, strips HTML from the title and
 * formats the reading time. A tap on a row is reported to the listener with the article found at
 * the row's current layout position. The list is taken at construction and not changed here, so
 * the item count is simply its size.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import de.belvevel.lib.R
import de.belvevel.lib.api.model.shopmagazine.Article
import app.dialogs.dpToPx
import app.util2.ActivityHelper
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.size.Scale
import coil3.transform.RoundedCornersTransformation

class ArticleAdapter(
    private val articles: List<Article>,
    private val listener: OnArticleClickListener
) : RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder>() {

    /**
     * Looks the article up by index, so position must lie in 0 until articles.size or the list
     * throws.
     */
    fun bindArticleHolder(holder: ArticleViewHolder, position: Int) {
        holder.bind(articles[position])
    }

    override fun onBindViewHolder(
        holder: de.belvevel.lib.presentation.home.tabs.nativehome.ArticleAdapter.ArticleViewHolder,
        position: Int
    ) {
        bindArticleHolder(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): de.belvevel.lib.presentation.home.tabs.nativehome.ArticleAdapter.ArticleViewHolder {
        // attachToRoot is false because RecyclerView adds item views itself; the parent is passed
        // only so the item root's layout params are resolved.
        val createViewHolder = ArticleViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.h_scroll_teaser_article_item,
                parent,
                false
            )
        )
        return createViewHolder
    }

    override fun getItemCount(): Int {
        return this.articles.size
    }

    /**
     * Implemented by the host screen; receives the tapped article together with its position in
     * the list.
     */
    interface OnArticleClickListener {
        fun onArticleClick(article: Article, position: Int)
    }

    /**
     * Declared inner so a click can read the adapter's articles and listener directly.
     */
    inner class ArticleViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val articleImage: ImageView
        private val articleReadingTime: TextView
        private val articleTitle: TextView

        /**
         * Views are looked up once per holder and reused across binds; the click listener and the
         * clock icon are also set up here, so bind only changes content.
         */
        init {
            articleImage = itemView.findViewById(R.id.article_image)
            articleTitle = itemView.findViewById(R.id.article_title)
            articleReadingTime = itemView.findViewById(R.id.article_reading_time)
            itemView.setOnClickListener { handleClick(it) }

            // Add a drawable to the left of the reading time text
            // @drawable/ic_clock
            val readingIcon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_clock)
            val sizeInPixels = 12.dpToPx()
            // Set the drawable to the left of the text view
            readingIcon?.setBounds(0, 0, sizeInPixels, sizeInPixels)
            // setCompoundDrawables draws nothing unless bounds are set, hence the square bounds
            // above; if the drawable is missing, no icon is shown.
            articleReadingTime.setCompoundDrawables(readingIcon, null, null, null)
        }

        private fun handleClick(articleView: View) {
            notifyItemClicked()
        }

        /**
         * Removes tags and decodes entities, e.g. "Cats &amp; <b>Dogs</b>" becomes "Cats & Dogs".
         */
        private fun stripHtml(html: String): String {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString()
        }

        /**
         * The position is read at click time, not captured at bind, so the article reported
         * matches the row as it is currently laid out.
         */
        private fun notifyItemClicked() {
            // Notify the listener having the reference to article instance
            listener.onArticleClick(articles[getLayoutPosition()], getLayoutPosition())
        }

        fun bind(article: Article) {
            val context = articleImage.context
            // Load the article image
            if (ActivityHelper.isContextAlive(context)) {
                val imageUrl2x = article.imageUrl2x
                val imageLoader = SingletonImageLoader.get(articleImage.context)
                // Scale.FILL fills the view's size, the same placeholder drawable is shown while
                // loading and on failure, and corners are rounded by 8 dp; enqueue returns at once
                // and loads asynchronously.
                val request = ImageRequest.Builder(articleImage.context)
                    .data(imageUrl2x)
                    .target(articleImage)
                    .scale(Scale.FILL)
                    .placeholder(R.drawable.placeholder_event)
                    .error(R.drawable.placeholder_event)
                    .transformations(RoundedCornersTransformation(8.dpToPx().toFloat()))
                    .build()
                imageLoader.enqueue(request)
            }
            // Set the title text
            articleTitle.text = stripHtml(article.title)

            // Set the reading time text
            val readingTime = article.readingTime
            // A null reading time clears the text, so a recycled row does not keep the previous
            // article's value.
            articleReadingTime.text = if (readingTime != null) {
                context.getString(R.string.reading_time, readingTime.toInt().toString())
            } else {
                null
            }
        }
    }
}
