/*
 * Answers cart questions from Retrofit error bodies and from the cart state. The three response
 * methods read the error body as text and run it through parseCartCount, which yields 0 for any
 * input. The not-found checks then look for the ARTICLE_NOT_FOUND marker in that text.
 * applyCartValue looks up an article's quantity and pushes it to a CartValueListener.
 */
package app.tracking

import app.currency.CurrencyInfo
import app.cart.ShoppingCart
import app.json.JsonMapper
import retrofit2.Response
import java.io.IOException

object CartResponseHandler {
    private val TAG = CartResponseHandler::class.java.simpleName


    // The parsed body is not used; the result is always 0.
    @JvmStatic
    fun parseCartCount(json: String?): Int {
        if (json != null) {
            try {
                JsonMapper.instance().readValue(json, CurrencyInfo::class.java)
            } catch (e: Exception) {
                e.message
            }
        }
        return 0
    }

    @JvmStatic
    fun applyCartValue(
        shoppingCart: ShoppingCart,
        itemId: Long?,
        view: CartValueListener
    ) {
        // An article with no entry in articleQuantities gives 0.
        val value: Int = shoppingCart.getState().articleQuantities[itemId] ?: 0

        view.setSelectedCartValue(value)
    }
    interface CartValueListener {
        fun setSelectedCartValue(value: Int)
    }

    fun readCartCount(response: Response<*>): Int = try {
        // A missing error body gives 0, and so does an IOException while reading it.
        response.errorBody()?.string()?.let { CartResponseHandler.parseCartCount(it) } ?: 0
    } catch (e: IOException) {
        e.message
        0
    }

    fun isArticleNotFound(response: Response<*>): Boolean =
        try {
            val raw = response.errorBody()?.string()
            // parseCartCount returns a non-null Int, so the first test holds exactly when raw is
            // non-null, and the result is whether the body text contains ARTICLE_NOT_FOUND.
            raw?.let { CartResponseHandler.parseCartCount(it) } != null &&
                    raw != null && raw.contains("ARTICLE_NOT_FOUND")
        } catch (e: IOException) {
            e.message
            false
        }

    fun isArticleMissing(response: Response<*>): Boolean =
        try {
            val raw = response.errorBody()?.string()
            // Same test as isArticleNotFound: true only for a non-null body containing
            // ARTICLE_NOT_FOUND.
            raw?.let { CartResponseHandler.parseCartCount(it) } != null &&
                    raw != null && raw.contains("ARTICLE_NOT_FOUND")
        } catch (e: IOException) {
            e.message
            false
        }
}
