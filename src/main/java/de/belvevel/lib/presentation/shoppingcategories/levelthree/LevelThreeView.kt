/*
 * Builds the level three shopping category screen from one inflated layout. The screen has a
 * two-column grid of child categories, a two-column grid of special offers with a heading, a
 * header image and a footer banner. init configures both grids once. bind then replaces their
 * adapters and reloads the header image for each new item. Taps in either grid go to
 * LevelThreeListener.openLink: a child tap passes its title, while a special-offer tap passes
 * none. bindFooter works independently of bind and only reads the static config.
 */
package de.belvevel.lib.presentation.shoppingcategories.levelthree

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import de.belvevel.lib.presentation.common.footer.FooterView
import de.belvevel.lib.R
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.shoppingcategories.model.CategoryBaseItem
import app.util2.ActivityHelper
import app.core.UrlParser

class LevelThreeView(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    private val listener: LevelThreeListener,
    private val staticConfig: StaticConfig,
) {

    val rootView: View =
        inflater.inflate(
            R.layout.view_shoppingcategories_level_three,
            parent,
            false
        )

    private val childrenRecycler: RecyclerView =
        rootView.findViewById(R.id.categoryRecycler)
    private val specialsRecycler: RecyclerView =
        rootView.findViewById(R.id.specialOfferRecycler)
    private val titleView: TextView =
        rootView.findViewById(R.id.specialOffersTitle)
    private val imageView: ImageView =
        rootView.findViewById(R.id.categoryImage)
    private val footerView: FooterView =
        rootView.findViewById(R.id.footerView)

    init {
        configureRecyclerViews()
    }

    private fun configureRecyclerViews() {
        childrenRecycler.layoutManager =
            GridLayoutManager(childrenRecycler.context, 2)
        childrenRecycler.itemAnimator = DefaultItemAnimator()
        // With nested scrolling off, this grid does not pass nested scroll events to an enclosing
        // scrolling parent.
        childrenRecycler.isNestedScrollingEnabled = false

        specialsRecycler.layoutManager =
            GridLayoutManager(specialsRecycler.context, 2)
        specialsRecycler.itemAnimator = DefaultItemAnimator()
        specialsRecycler.isNestedScrollingEnabled = false
    }

    private fun bindChildren(children: List<CategoryBaseItem>) {
        // Each call installs a new adapter that replaces the previous one. A child tapped with a
        // null URL is ignored and reaches no listener.
        childrenRecycler.adapter =
            LevelThreeAdapter(
                levelThreeCategories = children,
                staticConfig = staticConfig,
                listener = { url, title ->
                    url?.let { navigateChild(it, title) }
                }
            )
    }

    private fun navigateChild(url: String, title: String?) {
        listener.openLink(url, title)
    }

    private fun bindSpecials(children: List<CategoryBaseItem>) {
        specialsRecycler.adapter =
            CategoryAdapter(
                categories = children,
                staticConfig = staticConfig,
                listener = { url ->
                    navigateSpecial(url)
                }
            )

        // An empty specials list hides the heading. The grid still gets its empty adapter.
        val hasData = children.isNotEmpty()
        titleView.isVisible = hasData
    }

    private fun navigateSpecial(url: String) {
        listener.openLink(url, null)
    }

    /**
     * Only the children grid counts here. The value is false before the first bind, because there
     * is no adapter yet, and the specials grid is ignored.
     */
    val hasItems: Boolean
        get() {
            val adapter = childrenRecycler.adapter ?: return false
            return adapter.itemCount > 0
        }

    fun bind(item: CategoryBaseItem?) {
        // A null item leaves the previous content in place and records no tracking event.
        if (item == null) return
        listener.trackCategoryView(
            item.title,
            item.animalType
        )
        bindChildren(item.children)
        bindSpecials(item.specials)

        val ctx = imageView.context
        // This check comes after both grids are bound, so a dead context skips only the header
        // image load. It checks the root view's context, while the loader uses the image view's
        // context.
        if (!ActivityHelper.isContextAlive(rootView.context)) {
            return
        }
        // If the view has not been laid out yet, the width passed is 0. When getImageUrl returns
        // null, the item's resource id is loaded instead, and Coil accepts either as data.
        val imageUrl = item.getImageUrl(
            basePictureUrl = staticConfig.apiUrls.basePicture.baseUrl,
            widthPx = imageView.width
        ) ?: item.imageResourceId
        SingletonImageLoader.get(ctx).enqueue(
            ImageRequest.Builder(ctx)
                .data(imageUrl)
                .target(imageView)
                .placeholder(R.drawable.unavailable_thumbnail)
                .error(R.drawable.unavailable_thumbnail)
                .build()
        )
    }

    /**
     * When the config has no anti-parasitic banner, or its value cannot be made absolute, the
     * footer receives a null image URL.
     */
    fun bindFooter(footerListener: FooterView.FooterListener) {
        footerView.bindFooter(
            imageUrl = UrlParser.toAbsoluteUrlOrNull(
                staticConfig.apiUrls.antiParasiticBannerImage?.bannerImage
            ),
            listener = footerListener
        )
    }

    /**
     * The host implements this interface; it receives both navigation requests and category view
     * tracking.
     */
    interface LevelThreeListener {
        fun openLink(url: String, title: String?)
        fun trackCategoryView(title: String, animalType: String?)
    }

}
