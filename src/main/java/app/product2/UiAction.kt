/*
 * Lists the closed set of user events that the product screen passes to ProductState.uiActions,
 * with objects for events that carry no data and data classes for those that carry a value.
 */
package app.product2

import app.model.SellerModel as Seller2

/**
 * Being sealed lets a when over UiAction be exhaustive without an else branch.
 */
sealed interface UiAction {
    object Back : UiAction

    object Refresh : UiAction

    object Retry : UiAction

    data class MaxQuantityError(val max: Int) : UiAction

    data class Info3p(val seller: Seller2) : UiAction

    data class OpenImage(val position: Int) : UiAction

    data class OpenReturnPolicy(val url: String) : UiAction {
        /**
         * Only the string form differs from the class name; equals and hashCode stay those the
         * data class generates from url.
         */
        override fun toString(): String = "BelvevelReturnPolicy(url=$url)"
    }

    data class OpenVideo(val link: String) : UiAction

    object Dismiss : UiAction

    object Share : UiAction

    object ClearAppliedOffers : UiAction

    data class OpenSellerUrl(val url: String) : UiAction

    data class WishlistError(val isDeletion: Boolean) : UiAction

    object AddToCart : UiAction

    object ShowTooltip : UiAction
}
