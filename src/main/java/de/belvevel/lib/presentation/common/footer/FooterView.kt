package de.belvevel.lib.presentation.common.footer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.adobe.marketing.mobile.MobileCore
import com.bumptech.glide.Glide
import de.belvevel.R
import de.belvevel.lib.feature.cart.ui.presentation.CartOverviewActivity
import de.belvevel.lib.presentation.home.HomeActivity
import de.belvevel.lib.presentation.pdp.ProductDetailActivity
import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity
import de.belvevel.lib.presentation.search.searchresult.HoppsResultActivity
import de.belvevel.lib.presentation.shoppingcategories.levelthree.LevelThreeActivity
import de.belvevel.lib.presentation.shoppingcategories.leveltwo.LevelTwoActivity
import de.belvevel.lib.presentation.wishlist.WishListActivity
import fi.ImageUrlResolver
import me.ViewIds
import pe.ActivityUtils
import app.dialogs.ViewUtils
import pe.withPrefix

/**
 * bind() must run before any click, since listener and pageView are lateinit and a click before
 * bind() throws UninitializedPropertyAccessException.
 */
class FooterView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    interface FooterListener {
        fun onShippingCost()
        fun onAntiparasitic()
    }

    private lateinit var pageView: String
    private val viewCache = mutableMapOf<Int, View?>()
    private lateinit var listener: FooterListener

    override fun onFinishInflate() {
        super.onFinishInflate()

        (findCachedView(ViewIds.rrpText) as TextView).text =
            resources.getString(R.string.pdp_rrp_text).withPrefix("* ")
        (findCachedView(ViewIds.legalContentText) as TextView).text =
            resources.getString(R.string.pdp_legal_content_text).withPrefix("** ")
        (findCachedView(ViewIds.antiparasiticImage) as AppCompatImageView).setOnClickListener {
            onAntiparasiticClick(it)
        }
        (findCachedView(ViewIds.legalContentText) as TextView).setOnClickListener {
            onShippingCostClick(it)
        }
    }

    fun bind(screenName: String, imageUrl: String?, listener: FooterListener) {
        this.listener = listener
        // The prefix is picked by matching screenName against activity simple class names; any
        // other screen gets an empty prefix.
        pageView = when {
            screenName == ProductDetailActivity::class.java.simpleName -> "app.pdp.click: "
            screenName == HomeActivity::class.java.simpleName -> "app.home.click: "
            screenName == SearchHomeActivity::class.java.simpleName -> "app.search.click: "
            screenName == WishListActivity::class.java.simpleName -> "app.saved_products.click: "
            screenName == CartOverviewActivity::class.java.simpleName -> "app.cart.click: "
            screenName == LevelTwoActivity::class.java.simpleName -> "app.categories.l2.click: "
            screenName == LevelThreeActivity::class.java.simpleName -> "app.categories.l3.click: "
            screenName == HoppsResultActivity::class.java.simpleName -> "app.native_search_result"
            else -> ""
        }

        // When the activity is invalid this returns before loading or hiding the image, though
        // listener and pageView are already set. A view with no activity still loads.
        val activity = ViewUtils.getActivity(this)
        // Do not load glide, if activity is in invalid state.
        if (activity != null && !ActivityUtils.isActivityValid(activity)) {
            return
        }

        // A null URL hides the image, which also removes its click target.
        imageUrl?.let { url ->
            Glide.with(context)
                .load(ImageUrlResolver.resolve(url))
                .into(findCachedView(ViewIds.antiparasiticImage) as AppCompatImageView)
        } ?: run {
            (findCachedView(ViewIds.antiparasiticImage) as AppCompatImageView).visibility = View.GONE
        }
    }

    /**
     * Only found views are cached, so a missing id is looked up again on every call.
     */
    fun findCachedView(key: Int): View? {
        return viewCache[key]
            ?: findViewById<View?>(key)?.also {
                viewCache[key] = it
            }
    }

    private fun onAntiparasiticClick(view: View) {
        MobileCore.trackAction("${pageView}antiparasitic", null)
        listener.onAntiparasitic()
    }

    private fun onShippingCostClick(view: View) {
        MobileCore.trackAction("${pageView}shipping_cost", null)
        listener.onShippingCost()
    }
}
