/*
 * Binds a list of RecoUiModel into recommendation cards: title, review count, star rating, badge,
 * a thumbnail loaded with Coil, highlight and sponsored labels, and a Compose price view. Each
 * bind reports the item through ClickListener.onItemShown. A badge tap calls onItemClicked and
 * plays an animation, after which the badge is rebound. A card tap calls onBadgeClicked with the
 * tracking id and container. The badge state comes from comparing the product id kept in
 * ViewHolder.url with filter.savedProductIds, and price tooltip URLs are emitted as snackbar
 * messages through MessageBus.
 */
package de.belvevel.lib.presentation.recommendations

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.size.Scale
import customer.CustomerSettingsData
import de.belvevel.lib.R
import app.pricing.PriceComponent
import app.recommendation.ui.RecoUiModel
import app.snackbar.MessageBus
import app.snackbar.SnackbarMessage

/**
 * source and loginSubstate are only forwarded to onItemClicked and container only to
 * onBadgeClicked; a null filter makes every badge the info badge.
 */
class RecommendationsAdapter(
    private val recommendations: List<RecoUiModel>,
    private val clickListener: ClickListener,
    private val filter: CustomerSettingsData?,
    private val source: Int,
    private val loginSubstate: String,
    private val container: String,
) : RecyclerView.Adapter<RecommendationsAdapter.ViewHolder>() {
    interface ClickListener {
        fun onItemShown(recoUiModel: RecoUiModel?)

        fun onItemClicked(recoUiModel: RecoUiModel?, position: Int, source: Int, loginSubstate: String?)

        fun onBadgeClicked(
            recoUiModel: RecoUiModel,
            recoTrackingId: String?,
            position: Int,
            container: String,
        )
    }

    /**
     * Views are looked up once per holder and reused across binds, so every bind must set each
     * view's state again.
     */
    inner class ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val title: TextView = rootView.findViewById(R.id.text_title)
        val description: TextView = rootView.findViewById(R.id.ad_description)
        val thumbnail: ImageView = rootView.findViewById(R.id.image_thumbnail)
        val ratingBar: RatingBar = rootView.findViewById(R.id.review_rating)
        val subtitle: TextView = rootView.findViewById(R.id.text_subtitle)
        val badgeImage: ImageView = rootView.findViewById(R.id.badge_image)
        val label: TextView = rootView.findViewById(R.id.text_label)
        val composeView: ComposeView = rootView.findViewById(R.id.price_view)
        val cardContainer: LinearLayout = rootView.findViewById(R.id.cardView)

        /**
         * Set on each bind to the product id as text, for example 12345 becomes "12345", and
         * bindBadge converts it back with toLongOrNull.
         */
        var url: String? = null
    }

    /**
     * Emits a copy of SnackbarMessage.tooltip whose text is the given string.
     */
    private fun openUrl(url: String) {
        MessageBus.emit(
            SnackbarMessage.tooltip
                .copy(text = url),
        )
    }

    private fun bindDefaultBadge(holder: ViewHolder) {
        val infoIcon = ContextCompat.getDrawable(holder.rootView.context, R.drawable.ic_info_outline_big)
        val infoDescription = holder.rootView.resources.getString(R.string.recommendations_badge_info)
        applyBadge(holder, infoIcon, infoDescription)
    }

    private fun bindBadge(holder: ViewHolder) {
        val url = holder.url

        // Recommended only when the id parses as a Long and is in filter.savedProductIds. A null
        // filter, null savedProductIds or a non-numeric id (toLongOrNull gives null) all fall back to
        // the info badge.
        val isRecommended = !url.isNullOrEmpty() &&
            filter != null &&
            filter.savedProductIds?.contains(url.toLongOrNull()) == true

        if (isRecommended) {
            val badgeIcon = ContextCompat.getDrawable(holder.rootView.context, R.drawable.ic_thumb_up)
            val badgeDescription = holder.rootView.resources.getString(R.string.recommendations_badge_description)

            applyBadge(holder, badgeIcon, badgeDescription)
        } else {
            bindDefaultBadge(holder)
        }
    }

    private fun applyBadge(
        holder: ViewHolder,
        icon: Drawable?,
        description: String,
    ) {
        holder.badgeImage.setImageDrawable(icon)
        holder.badgeImage.contentDescription = description
        // Sent after the icon and description change, so accessibility services are told about the
        // updated badge.
        holder.badgeImage.sendAccessibilityEvent(
            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED,
        )
    }

    private fun setupItemAt(holder: ViewHolder, position: Int) {
        val context = holder.rootView.context
        // The position comes straight from RecyclerView; it stays in range because getItemCount
        // returns the size of this list.
        val recoUiModel = recommendations[position]

        holder.title.text = recoUiModel.title

        holder.url = recoUiModel.productId.toString()

        val reviewCountText = recoUiModel.reviewCountText
        if (!reviewCountText.isNullOrEmpty()) {
            holder.subtitle.text = recoUiModel.reviewCountText
            holder.subtitle.visibility = View.VISIBLE
        } else {
            holder.subtitle.visibility = View.GONE
        }

        // A null rating resets the bar to 0, so a recycled holder does not keep the previous
        // item's stars.
        recoUiModel.rating?.let { holder.ratingBar.rating = it.toFloat() }
            ?: run { holder.ratingBar.rating = 0f }
        // The rating is truncated for the description: 4.7 stars gives 4.
        holder.cardContainer.contentDescription = holder.ratingBar.context.getString(
            R.string.reco_stars_count_description,
            holder.ratingBar.rating.toInt(),
            recoUiModel.reviewCount,
        )

        bindBadge(holder)
        // The listener captures recoUiModel and position from this bind, and binding the holder
        // again replaces it.
        holder.badgeImage.setOnClickListener {
            clickListener.onItemClicked(recoUiModel, position, source, loginSubstate)

            val fadeOutAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.scale_badge_animation)

            fadeOutAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    // Runs bindBadge again against the holder's current url once the animation
                    // ends.
                    bindBadge(holder)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })

            holder.badgeImage.startAnimation(fadeOutAnim)
        }

        val imageLoader = SingletonImageLoader.get(holder.thumbnail.context)

        // Uses Coil's shared loader, and the placeholder drawable is shown both while loading and
        // on error.
        imageLoader.enqueue(
            ImageRequest.Builder(holder.thumbnail.context)
                .data(recoUiModel.imageUrl)
                .target(holder.thumbnail).apply {
                    scale(Scale.FIT)
                    placeholder(R.drawable.ic_image_place_holder)
                    error(R.drawable.ic_image_place_holder)
                }.build(),
        )

        // "{position}" is replaced with the one-based index: position 0 gives "1".
        holder.thumbnail.contentDescription =
            context.getString(R.string.recommendations_image_description)
                .replace("{position}", (position + 1).toString())

        holder.rootView.setOnClickListener {
            clickListener.onBadgeClicked(recoUiModel, recoUiModel.trackingId, position, container)
        }

        // Called on every bind, so scrolling an item back into view reports it again.
        clickListener.onItemShown(recoUiModel)

        holder.label.visibility = if (recoUiModel.isHighlighted) View.VISIBLE else View.GONE

        // INVISIBLE, unlike GONE, keeps the view's space, so cards without the sponsored text keep
        // the same layout.
        holder.description.visibility = if (recoUiModel.isSponsored) View.VISIBLE else View.INVISIBLE

        // The composition is replaced on each bind; a null tooltip URL is ignored.
        holder.composeView.setContent {
            PriceComponent(
                priceUiData = recoUiModel.priceData,
                tooltipListener = { url: String? ->
                    if (url != null) {
                        openUrl(url)
                    }
                },
            )
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_recommendation, parent, false),
    )

    override fun getItemCount(): Int = recommendations.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        setupItemAt(holder, position)
    }
}
