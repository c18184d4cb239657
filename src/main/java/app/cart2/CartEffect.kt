/*
 * Defines the one-shot effects the cart screen can emit, such as navigation, sheets, snackbar
 * messages and loading toggles, as a sealed interface. Nested interfaces group related effects so
 * a receiver can route a whole group with one branch. Several effects come in show and dismiss
 * pairs, such as ShowLoading and HideLoading, or OpenConfigurator and CloseConfigurator.
 */
package app.cart2

import app.snackbar.SnackbarMessage
import de.belvevel.lib.api.model.cart.IxnoBex
import de.belvevel.lib.api.model.cart.logisticsfees.LogisticFee

sealed interface CartEffect {

    object CloseScreen : CartEffect

    object BackNavigation : CartEffect


    /**
     * Being a plain interface inside a sealed one, it can be matched as a single case in a when
     * over CartEffect, but Kotlin does not limit which classes may implement it.
     */
    interface NavigationEffect : CartEffect {

        object OpenCart : NavigationEffect

        object OpenWishlist : NavigationEffect

        /**
         * Gives the product detail screen a product id, product path, variant id, url and group
         * path.
         */
        data class GoToProductDetails(
            val productId: String,
            val productPath: String,
            val variantId: Long,
            val url: String,
            val groupPath: String
        ) : NavigationEffect

        object OpenProductReviews : NavigationEffect

        object OpenProductImages : NavigationEffect

        object OpenProductVariants : NavigationEffect

    }


    data class OpenServiceCharge(val fee: LogisticFee) : CartEffect

    data class OpenBottomSheet(val title: String, val desc: String) : CartEffect

    object ShowDetailsSheet : CartEffect

    data class ApplyCoupon(val code: String) : CartEffect


    /**
     * Each open effect carries the IxnoBex data it shows, while the close or dismiss effects carry
     * nothing.
     */
    interface IxnobexEffect : CartEffect {

        data class OpenConfigurator(val info: IxnoBex) : IxnobexEffect

        object CloseConfigurator : IxnobexEffect

        data class OpenReminder(val info: IxnoBex) : IxnobexEffect

        object DismissReminder : IxnobexEffect

    }


    interface FeedbackEffect : CartEffect {

        /**
         * Ties a failure to one cart element through its CartViewType and id; DismissError clears
         * it afterwards.
         */
        data class Error(
            val viewType: CartViewType,
            val id: Long,
            val isGeneric: Boolean
        ) : FeedbackEffect

        object DismissError : FeedbackEffect

        data class MaxQuantityFeedback(val max: Int) : FeedbackEffect

        object DismissFeedback : FeedbackEffect

    }

    /**
     * Holds a product title and an Int resource next to the snackbar message.
     */
    data class ShowCustomMessage(
        val productTitle: String,
        val resource: Int,
        val message: SnackbarMessage.Message
    ) : CartEffect

    object DismissMessage : CartEffect

    object ShowLoading : CartEffect

    object HideLoading : CartEffect

}
