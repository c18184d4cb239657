package cartdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The number of articles in the customer's cart, shared by every screen (e.g. the cart badge). */
class CommonCartData {
    private val articleCount = MutableStateFlow(0)

    fun setArticleCount(count: Int) {
        articleCount.value = count
    }

    fun clear() {
        articleCount.value = 0
    }

    fun cartCount(): Flow<Int> = articleCount
}
