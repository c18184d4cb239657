package app.cart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The number of articles in the cart, shown as the badge of the cart tab.
 */
class CommonCartData {
    private val articleCount = MutableStateFlow(0)
    val cartCount: StateFlow<Int> = articleCount.asStateFlow()

    fun cartCount(): Flow<Int> = articleCount

    fun setArticleCount(count: Int) {
        articleCount.value = count
    }

    fun clear() {
        articleCount.value = 0
    }
}
