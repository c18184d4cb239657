/*
 * Holds fixed strings for search tracking: client, source and provider identifiers, event names,
 * filter page types and item categories.
 */
package de.belvevel.lib.api.model.hopps

object SearchTrackingConstants {

    /**
     * As const val, Kotlin callers inline these strings at compile time, so changing one requires
     * recompiling those callers.
     */
    const val CLIENT_OS = "Android"

    const val SEARCH_EVENT_SOURCE = "mobile"

    const val PROVIDER = "hopps"

    /**
     * Event names; every value here is distinct, which keeps the events apart.
     */
    const val EVENT_SUGGESTED_CLICK = "suggested_click"
    const val EVENT_FULL_SEARCH = "full_search"
    const val EVENT_FULL_SEARCH_EMPTY = "full_search_empty"
    const val EVENT_SEARCH_RESULT_PAGE_VISITED = "search_result_page_visited"
    const val EVENT_CATEGORY_SELECTED = "category_selected"
    const val EVENT_CATEGORY_DESELECTED = "category_deselected"
    const val EVENT_FACET_APPLIED = "facet_applied"
    const val EVENT_FACET_REMOVED = "facet_removed"
    const val EVENT_FACET_REMOVED_ALL = "facet_removed_all"
    const val EVENT_SORT_CHANGED = "sort_changed"
    const val EVENT_PRODUCT_NAVIGATED = "product_navigated"
    const val EVENT_CART_UPDATED = "cart_updated"

    const val PAGE_TYPE_FILTER = "search_filter"
    const val PAGE_TYPE_CATEGORY_FILTER = "category_filter"
    const val PAGE_TYPE_REVIEWS_FILTER = "reviews_filter"
    const val PAGE_TYPE_DYNAMIC_FILTER = "dynamic_filter"

    // Item category
    const val AUTO_SUGGEST_ITEM_CATEGORY_PRODUCT = "product"
    const val AUTO_SUGGEST_ITEM_CATEGORY_GROUP = "category"
    const val AUTO_SUGGEST_ITEM_CATEGORY_TARGET_PAGE = "target_page"
    /**
     * Lacks the suggestion prefix, yet sits under the item category heading.
     */
    const val ITEM_CATEGORY_PRODUCT_IMAGE_CLICK = "click_product_image"
}
