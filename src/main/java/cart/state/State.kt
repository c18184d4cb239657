/*
 * Holds one cart screen snapshot: items of type T, flags, banner and message, plus a callback
 * taking M.
 */
package cart.state

data class State<T, M>(
    val list: List<T>,
    val productId: Long?,
    val ixnobexData: IxnobexInfo,
    val imageBannerUrl: String?,
    val isLoading: Boolean,
    val isLoggedIn: Boolean,
    val infoMessage: InfoMessage? = null,
    val onButtonClicked: (M) -> Unit,
    val recommendations: List<Any> = emptyList()
)
