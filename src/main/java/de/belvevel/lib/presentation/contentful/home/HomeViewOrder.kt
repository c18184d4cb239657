/*
 * Builds the home screen's sections as inflated views in a LinkedHashMap, where the insertion
 * order is the display order and each value is a visibility constant. prepareHomeView inflates one
 * view per content type id. getOrderedViewList uses those views to put the sections named by the
 * Contentful list first as VISIBLE, and the others after them as GONE. prepareDefaultHomeView
 * ignores content and fixes order and visibility per brand flag. Each view is inflated with
 * attachToRoot false, so the caller must add the views to root itself.
 */
package de.belvevel.lib.presentation.contentful.home

import app.util2.AdvertisingIdProvider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import de.belvevel.R
import de.belvevel.lib.presentation.contentful.ContentfulBase

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Holds no state between calls, so each method returns newly inflated views rather than reusing
 * earlier ones.
 */
object HomeViewOrder {

    // Sections whose content type occurs in the list come first and are visible; the rest follow hidden.
    fun getOrderedViewList(context: Context, root: ViewGroup, contentFulList: ArrayList<Any>?): LinkedHashMap<View, Int> {
        // This is a fresh key-to-view map for this call only, and the views it holds are the very
        // objects that become keys of the result.
        val homeView = prepareHomeView(context, root)
        return LinkedHashMap<View, Int>().also {
            // A null or empty list makes no section VISIBLE, so the result is every section as
            // GONE, in prepareHomeView order.
            contentFulList?.forEach { content ->
                if (content is ContentfulBase) {
                    // A repeated id only sets the same key again, and LinkedHashMap keeps a re-put
                    // key at its first position. For example, [brands, campaign, brands,
                    // searchBar] gives brands and campaign VISIBLE, in that order, because
                    // searchBar has no key.
                    when (content.contentTypeId) {
                        in homeView -> homeView[content.contentTypeId]?.let { view ->
                            it[view] = View.VISIBLE
                        }
                    }
                }
            }
            // Appends each section not yet placed as GONE, in prepareHomeView order, so the result
            // always holds all 16 sections exactly once.
            homeView.forEach { (_, view) ->
                if (!it.containsKey(view)) it[view] = View.GONE
            }
        }
    }

    /**
     * Here the order and visibility are fixed per branch rather than taken from content. If
     * the build is neither the primary nor the secondary brand, the map is empty.
     */
    fun prepareDefaultHomeView(context: Context, root: ViewGroup): LinkedHashMap<View, Int> {
        // The order differs from prepareHomeView: here campaign and the banner carousel come
        // before categories.
        return LinkedHashMap<View, Int>().also {
            val inflater = LayoutInflater.from(context)
            // Each flag is read from a new AdvertisingIdProvider. The primary set hides delivery
            // state, special offer, bonus points, magazine and refer-a-friend, and shows the rest.
            if (AdvertisingIdProvider(context).primaryBrandEnabled) {
                it.put(inflater.inflate(R.layout.home_login_button_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_state_delivery_layout, root, false), View.GONE)
                it.put(inflater.inflate(R.layout.home_cart_overview_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_campaign_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_banner_carousel_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_discount_banner_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_categories_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_topbrand_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_stampcard_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_twin_teaser_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_special_offer_layout, root, false), View.GONE)
                it.put(inflater.inflate(R.layout.home_bonus_point_layout, root, false), View.GONE)
                it.put(inflater.inflate(R.layout.home_recommendation_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_news_letter_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_magazine_layout, root, false), View.GONE)
                it.put(inflater.inflate(R.layout.home_refer_friend_layout, root, false), View.GONE)
            }
            // This is a separate if, not an else. With both flags true, these newly inflated views
            // are added after the primary set, so the map holds both sets. This set hides delivery
            // state, stampcard and twin teaser, and shows every other section.
            if (AdvertisingIdProvider(context).secondaryBrandEnabled) {
                it.put(inflater.inflate(R.layout.home_login_button_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_state_delivery_layout, root, false), View.GONE)
                it.put(inflater.inflate(R.layout.home_cart_overview_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_campaign_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_banner_carousel_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_discount_banner_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_categories_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_topbrand_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_stampcard_layout, root, false), View.GONE)
                it.put(inflater.inflate(R.layout.home_twin_teaser_layout, root, false), View.GONE)
                it.put(inflater.inflate(R.layout.home_special_offer_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_bonus_point_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_recommendation_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_news_letter_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_magazine_layout, root, false), View.VISIBLE)
                it.put(inflater.inflate(R.layout.home_refer_friend_layout, root, false), View.VISIBLE)
            }

        }
    }

    /**
     * Keys are the content type ids passed to ContentfulBase by the content model classes, and
     * getOrderedViewList matches them against contentTypeId. This insertion order decides where
     * unlisted sections go.
     */
    fun prepareHomeView(context: Context, root: ViewGroup): LinkedHashMap<String, View> {
        return LinkedHashMap<String, View>().also {
            val inflater = LayoutInflater.from(context)
            it["loginAndReorder"] = inflater.inflate(R.layout.home_login_button_layout, root, false)
            it["deliveryStatus"] = inflater.inflate(R.layout.home_state_delivery_layout, root, false)
            it["cartPreview"] = inflater.inflate(R.layout.home_cart_overview_layout, root, false)
            it["categories"] = inflater.inflate(R.layout.home_categories_layout, root, false)
            it["campaign"] = inflater.inflate(R.layout.home_campaign_layout, root, false)
            it["adBanner"] = inflater.inflate(R.layout.home_banner_carousel_layout, root, false)
            it["specialDiscount"] = inflater.inflate(R.layout.home_discount_banner_layout, root, false)
            it["brands"] = inflater.inflate(R.layout.home_topbrand_layout, root, false)
            it["stampCard"] = inflater.inflate(R.layout.home_stampcard_layout, root, false)
            it["almeLix"] = inflater.inflate(R.layout.home_twin_teaser_layout, root, false)
            it["specialOffers"] = inflater.inflate(R.layout.home_special_offer_layout, root, false)
            it["bonusPoints"] = inflater.inflate(R.layout.home_bonus_point_layout, root, false)
            it["recommendations"] = inflater.inflate(R.layout.home_recommendation_layout, root, false)
            it["newsletter"] = inflater.inflate(R.layout.home_news_letter_layout, root, false)
            it["magazine"] = inflater.inflate(R.layout.home_magazine_layout, root, false)
            it["referAFriend"] = inflater.inflate(R.layout.home_refer_friend_layout, root, false)
        }
    }
}
