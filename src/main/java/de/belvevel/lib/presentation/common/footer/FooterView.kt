/*
 * Sets up a footer whose two explanatory texts get "* " and "** " markers at inflation, with the
 * anti-parasitic banner image and the legal-content text acting as click targets. bind stores the
 * listener, picks an analytics prefix from the hosting screen's name, and either loads the banner
 * through Glide or hides it. Each click is tracked with MobileCore.trackAction as the prefix plus
 * a fixed suffix, then forwarded to the listener.
 */
package de.belvevel.lib.presentation.common.footer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.adobe.marketing.mobile.MobileCore
import com.bumptech.glide.Glide
import de.belvevel.lib.R
import de.belvevel.lib.feature.cart.ui.presentation.CartOverviewActivity
import de.belvevel.lib.presentation.home.HomeActivity
import de.belvevel.lib.presentation.pdp.ProductDetailActivity
import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity
import de.belvevel.lib.presentation.shoppingcategories.levelthree.LevelThreeActivity
import de.belvevel.lib.feature.wishlist.ui.presentation.WishListActivity
import app.core.UrlParser
import app.dialogs.ActivityNavigator
import app.dialogs.ViewUtils

class FooterView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Methods are called only after the click has already been tracked.
     */
    interface FooterListener {
        fun onShippingCostLinkClick()
        fun onAntiparasiticBannerClick()
    }

    /**
     * The footer listener in the terms of the home view: the first action is the anti-parasitic
     * banner, the second the shipping-cost link.
     */
    interface Listener : FooterListener {
        fun onFooterFirstAction()
        fun onFooterSecondAction()

        override fun onAntiparasiticBannerClick() = onFooterFirstAction()
        override fun onShippingCostLinkClick() = onFooterSecondAction()
    }

    /**
     * Set in bind. Stays empty for screen names it does not match.
     */
    private lateinit var pageView: String
    /**
     * Stores only views that were found, so a missing id is searched again on every call.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    private lateinit var listener: FooterListener

    /**
     * A bind call must come before any click, because listener and pageView are lateinit and stay
     * unset until then.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        (findCachedView(R.id.rrpText) as TextView).text =
            resources.getString(R.string.pdp_rrp_text).withPrefix("* ")
        (findCachedView(R.id.legalContentText) as TextView).text =
            resources.getString(R.string.pdp_legal_content_text).withPrefix("** ")
        (findCachedView(R.id.antiparasiticImage) as AppCompatImageView).setOnClickListener {
            onAntiparasiticClick(it)
        }
        (findCachedView(R.id.legalContentText) as TextView).setOnClickListener {
            // The legal-content text, not a separate link, reports shipping-cost clicks.
            onShippingCostClick(it)
        }
    }

    fun bind(screenName: String, imageUrl: String?, listener: FooterListener) {
        this.listener = listener
        // For example, "HomeActivity" gives "app.home.click: ", so a banner click is tracked as
        // "app.home.click: antiparasitic", while an unmatched name leaves only "antiparasitic".
        pageView = when {
            screenName == ProductDetailActivity::class.java.simpleName -> "app.pdp.click: "
            screenName == HomeActivity::class.java.simpleName -> "app.home.click: "
            screenName == SearchHomeActivity::class.java.simpleName -> "app.search.click: "
            screenName == WishListActivity::class.java.simpleName -> "app.saved_products.click: "
            screenName == CartOverviewActivity::class.java.simpleName -> "app.cart.click: "
            // This case and the "HoppsResultActivity" case match literal names rather than class
            // references.
            screenName == "LevelTwoActivity" -> "app.categories.l2.click: "
            screenName == LevelThreeActivity::class.java.simpleName -> "app.categories.l3.click: "
            screenName == "HoppsResultActivity" -> "app.native_search_result.click: "
            else -> ""
        }

        // If no activity is found, loading still goes ahead. A found activity that is no longer
        // alive returns here, after listener and pageView are already set.
        val activity = ViewUtils.getActivity(this)
        // Do not load glide, if activity is in invalid state.
        if (activity != null && !ActivityNavigator.isActivityAlive(activity)) {
            return
        }

        // A null URL hides the banner instead of loading it.
        imageUrl?.let { url ->
            Glide.with(context)
                .load(UrlParser.instance.toAbsoluteUrlOrNull(url))
                .into(findCachedView(R.id.antiparasiticImage) as AppCompatImageView)
        } ?: run {
            (findCachedView(R.id.antiparasiticImage) as AppCompatImageView).visibility = View.GONE
        }
    }

    /** Binds with the screen name of the hosting activity. */
    fun bindFooter(imageUrl: String?, listener: FooterListener) =
        bind(ViewUtils.getActivity(this)?.javaClass?.simpleName ?: "", imageUrl, listener)

    /** Shows [imageUrl] as the anti-parasitic banner (none hides it) and reports the footer's clicks to [listener]. */
    fun setBannerImage(imageUrl: String?, listener: FooterListener) = bindFooter(imageUrl, listener)

    private fun String.withPrefix(prefix: String) = prefix + this

    /**
     * Returns null when the id is not in this view's hierarchy.
     */
    fun findCachedView(key: Int): View? {
        return viewCache[key]
            ?: findViewById<View?>(key)?.also {
                viewCache[key] = it
            }
    }

    private fun onAntiparasiticClick(view: View) {
        // The action is recorded before the listener runs.
        MobileCore.trackAction("${pageView}antiparasitic", null)
        listener.onAntiparasiticBannerClick()
    }

    private fun onShippingCostClick(view: View) {
        MobileCore.trackAction("${pageView}shipping_cost", null)
        listener.onShippingCostLinkClick()
    }
}
