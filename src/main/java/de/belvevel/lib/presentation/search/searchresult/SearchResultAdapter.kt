/*
 * Shows paged search results as grid or list rows, binding each SearchResultItemModel into a
 * ViewHolder whose views are looked up once when the holder is created. onBindViewHolder checks
 * the position and calls bindItem, which fills in the title, thumbnail, price, rating, labels and
 * favorite icon, then calls updateSellerInfo last, because that can hide views set earlier. Clicks
 * go out through OnItemClickListener. Tapping the picture reports add-to-cart and plays an
 * animation whose end redraws the favorite icon from customerSettingsData. Cart and favorite state
 * are read only when a row is bound or the animation ends.
 */
package de.belvevel.lib.presentation.search.searchresult

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.ShoppingCart
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import coil3.size.Scale
import customer.CustomerSettingsData
import de.belvevel.lib.R
import app.dialogs.DisplayUtils
import app.pricing.PriceComponent
import app.search.SearchResultItemModel
import app.theme.CommonTheme
import de.belvevel.lib.presentation.common.ixnobex.IxnobexNameLayout
import android.content.Context

/**
 * The layout and thumbnail size of every row come from the constructor's viewType, not from the
 * Int passed to onCreateViewHolder.
 */
class SearchResultAdapter(
    private val viewType: ViewType,
    private var clickListener: OnItemClickListener,
    private val shoppingCart: ShoppingCart,
    private val customerSettingsData: CustomerSettingsData,
    private val ixnobexEnabled: Boolean,
) : PagingDataAdapter<SearchResultItemModel, SearchResultAdapter.ViewHolder>(DIFF_CALLBACK) {

    interface OnItemClickListener {
        fun onAddToCart(productId: String, position: Int)
        fun onLinkClick(path: String, isSponsored: Boolean)
        fun onItemClick(item: SearchResultItemModel, position: Int)
    }

    enum class ViewType {
        Grid,
        List
    }

    /**
     * The init block makes the thumbnail square: with Grid it uses spacing_37 for both sides, and
     * with List it uses spacing_20.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Set in bindItem from the item's shopIdentifier, only when that is non-null. It is read
         * by the favorite-icon lookup and by the add-to-cart callback.
         */
        var productId: Long? = null

        val title: TextView = itemView.findViewById(R.id.title)
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
        val pictureView: ImageView = itemView.findViewById(R.id.pictureView)

        val ratingBar: RatingBar = itemView.findViewById(R.id.ratingBar)
        val reviewCountText: TextView = itemView.findViewById(R.id.reviewCountText)

        val belvevelChoiceLabel: TextView = itemView.findViewById(R.id.belvevelChoiceLabel)

        /**
         * Nullable because a layout may lack this id, so findViewById returns null and callers use
         * ?. on it.
         */
        val inCartIndicator: TextView? = itemView.findViewById(R.id.inCartIndicator)
        val sponsoredLabel: TextView = itemView.findViewById(R.id.sponsoredLabel)
        val ixnobexName: IxnobexNameLayout = itemView.findViewById(R.id.ixnobexName)

        val articlesLayout: LinearLayout = itemView.findViewById(R.id.articlesLayout)
        val articlesCountText: TextView = itemView.findViewById(R.id.articlesCountText)
        val sellerIcon: ImageView? = itemView.findViewById(R.id.sellerInfoIcon)
        val tv3pSellerTitle = itemView.findViewById<TextView>(R.id.sellerInfoTitle)
        val tv3pSellerName = itemView.findViewById<TextView>(R.id.sellerInfoName)
        val priceCompose = itemView.findViewById<ComposeView>(R.id.priceCompose)

        init {
            val sizeR = when (this@SearchResultAdapter.viewType) {
                ViewType.Grid -> R.dimen.spacing_37
                ViewType.List -> R.dimen.spacing_20
            }
            val size = itemView.resources.getDimension(sizeR).toInt()
            with(thumbnail.layoutParams) {
                height = size
                width = size
            }
        }
    }

    // Replaces the article info with the third-party seller name when the item has such an offer.
    private fun updateSellerInfo(
        item: SearchResultItemModel,
        holder: ViewHolder,
    ) = with(item) {
        // With no articles nothing changes here, since bindItem has already hidden the seller
        // views.
        val firstArticle = item.articles.firstOrNull()
        if (item.articles.isNotEmpty()) {
            holder.tv3pSellerName.isVisible = item.hasThirdPartyOffer
            holder.tv3pSellerTitle.isVisible = item.hasThirdPartyOffer

            if (!item.hasThirdPartyOffer) return@with
            holder.articlesLayout.isVisible = false

            // With several sellers a fixed string is shown. Otherwise the first article's seller
            // name is used, and a null name leaves the text empty.
            val name = if (item.hasMultipleSellers) {
                holder.itemView.context.getString(R.string.article_found_from_many_shop)
            } else {
                firstArticle?.seller?.name
            }

            holder.tv3pSellerName.text = name

            holder.reviewCountText.isVisible = false
        }
    }

    private fun updateFavoriteIcon(
        holder: ViewHolder,
    ) {
        // The filled icon is chosen only when productId is non-null and is in favoriteIds; every
        // other case gets the outline icon.
        val iconRes = try {
            val shopId = holder.productId
            if (shopId != null) {
                if (customerSettingsData.favoriteIds.contains(shopId)) {
                    R.drawable.favorite
                } else R.drawable.favorite_not
            } else {
                R.drawable.favorite_not
            }
        } catch (e: NumberFormatException) {
            R.drawable.favorite_not
        }
        holder.pictureView.setImageDrawable(
            ResourcesCompat.getDrawable(
                holder.itemView.context.resources, iconRes, null,
            ),
        )
    }

    private fun onPictureClick(
        holder: ViewHolder,
        position: Int,
        context: Context,
    ) {
        // The callback fires before the animation starts. The icon is only redrawn when the
        // animation ends, so it shows whatever favoriteIds holds at that moment.
        clickListener.onAddToCart(holder.productId.toString(), position)

        AnimationUtils.loadAnimation(
            context,
            R.anim.favourite_add,
        ).also { hyperspaceJumpAnimation ->
            hyperspaceJumpAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    updateFavoriteIcon(holder)
                }

                override fun onAnimationStart(animation: Animation) = Unit
                override fun onAnimationRepeat(animation: Animation) = Unit
            })
            holder.pictureView.startAnimation(hyperspaceJumpAnimation)
        }
    }

    private fun bindItem(
        holder: ViewHolder,
        position: Int,
    ) {
        // getItem returns null for a placeholder that is not loaded yet. The row is then left as
        // it was.
        val item = getItem(position) ?: return

        item.shopIdentifier?.let { holder.productId = it }
        holder.title.text = item.name
        val context = holder.itemView.context

        // The placeholder is set right away, so a recycled row does not show the previous picture
        // while Coil loads the new one further down.
        holder.thumbnail.setImageResource(R.drawable.placeholder_picture)
        holder.thumbnail.contentDescription =
            context.getString(R.string.accessibility_copy_pictures_descriptor, item.name)
        val size = item.articles.size

        // Discount text and price are only set when the item has articles. Without articles they
        // and the seller views are hidden, so a recycled row shows none of the last item's.
        if (size > 0) {
            holder.articlesLayout.isVisible = item.isAbdAvailable
            // The text joins the discount count and a string, so abdDiscount 3 gives "3 " followed
            // by that string.
            val totalArticles = item.abdDiscount
            holder.articlesCountText.text =
                "$totalArticles ${context.getString(R.string.discount_are_available)}"
            // The content is replaced on every bind. A null priceData renders nothing inside the
            // theme.
            holder.priceCompose.setContent {
                CommonTheme {
                    item.priceData?.let {
                        PriceComponent(priceUiData = it)
                    }
                }
            }
        } else {
            holder.articlesLayout.isVisible = false
            holder.priceCompose.setContent {}
            holder.tv3pSellerName.isVisible = false
            holder.tv3pSellerTitle.isVisible = false
        }

        item.averageRating?.let {
            holder.ratingBar.rating = it
        }
        // A count of 12 shows "(12)" and makes the bar and the text visible. A null count only
        // blanks the text and leaves visibility unchanged.
        item.reviewCount.let {
            if (it != null) {
                holder.reviewCountText.text = "($it)"
                holder.ratingBar.isVisible = true
                holder.reviewCountText.isVisible = true

            } else {
                holder.reviewCountText.text = ""
            }
            // Missing values are spoken as 0, so the rating reads "0.0" and the count reads "0".
            val accessibilityRatingDescription =
                context.getString(
                    R.string.accessibility_customer_ratings,
                    (item.averageRating ?: 0f).toString(),
                    (item.reviewCount ?: 0).toString(),
                )
            holder.ratingBar.contentDescription = accessibilityRatingDescription
        }

        updateFavoriteIcon(holder)
        holder.pictureView.setOnClickListener {
            // The click reuses the position captured at bind time.
            onPictureClick(holder, position, context)
        }

        holder.sellerIcon?.setOnClickListener {
            item.path?.let { path ->
                clickListener.onLinkClick(
                    path,
                    item.isSponsored
                )
            }
        }

        // Passes the position plus one, so the first row reports 1.
        holder.itemView.setOnClickListener { clickListener.onItemClick(item, position + 1) }
        holder.thumbnail.load(item.pictureUrl) {
            scale(Scale.FILL)
            placeholder(R.drawable.placeholder_picture)
            error(R.drawable.placeholder_picture)
        }
        // Hidden first, so a recycled row shows the label only for an item whose flag is set.
        holder.belvevelChoiceLabel.isVisible = false
        // The label's visibility takes the value of active, but only when both belvevelChoice and
        // active are non-null.
        item.belvevelChoice?.apply {
            active?.let {
                holder.belvevelChoiceLabel.apply { isVisible = it }
            }
        }

        // Reads a snapshot of the cart state at bind time; later cart changes appear only after
        // the row is rebound.
        holder.inCartIndicator?.isVisible = shoppingCart.getState().shopIds.contains(item.shopIdentifier)
        // INVISIBLE keeps the label's space in the layout, unlike GONE.
        holder.sponsoredLabel.visibility = if (item.isSponsored) View.VISIBLE else View.INVISIBLE
        // The style is applied on every bind, with a 14 dp icon and 11 dp text converted to
        // pixels.
        holder.ixnobexName.applyLogoStyle(
            iconSize = DisplayUtils.dpToPx(dp = 14),
            textSize = DisplayUtils.dpToPx(dp = 11),
        )
        // Shown only when the adapter flag and the item's eligibility are both true.
        holder.ixnobexName.isVisible = ixnobexEnabled && item.isIxnobexEligible
        // Must stay last, because it can hide articlesLayout and reviewCountText after they were
        // set above.
        updateSellerInfo(item, holder)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        // Binds only positions inside 0 until itemCount.
        if (position < itemCount && position >= 0) {
            bindItem(holder, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = LayoutInflater.from(parent.context)
        .run {
            ViewHolder(
                inflate(
                    if (this@SearchResultAdapter.viewType == ViewType.Grid) {
                        R.layout.item_product_grid
                    } else {
                        R.layout.item_product_list
                    },
                    parent,
                    false,
                ),
            )
        }

    companion object {
        /**
         * areItemsTheSame compares whole models with equals, and areContentsTheSame compares only
         * shopIdentifier.
         */
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<SearchResultItemModel>() {
                override fun areItemsTheSame(
                    oldItem: SearchResultItemModel,
                    newItem: SearchResultItemModel,
                ) = oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: SearchResultItemModel,
                    newItem: SearchResultItemModel,
                ) = oldItem.shopIdentifier == newItem.shopIdentifier
            }
    }
}
