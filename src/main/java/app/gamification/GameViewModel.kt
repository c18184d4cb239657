/*
 * Resolves the URL a game page should load and publishes it through the url state flow, which
 * starts out empty. A URL with the token prefix is used unchanged. Otherwise, a token stored in
 * shared preferences is appended to the URL. If no token is stored, a new one is requested from
 * the provider, persisted and then appended. Earned coupons are passed on to the key-value store.
 */
package app.gamification

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gamification.storage.KeyValueStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GameViewModel(
    private val gameTokenGenerator: HostProvider,
    private val sharedPreferences: SharedPreferences,
    private val gamificationRepository: KeyValueStore,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val mutableUrlFlow = MutableStateFlow("")
    val url: StateFlow<String> = mutableUrlFlow

    private fun loadToken(): String? = sharedPreferences.getString(GAME_TOKEN_SHAREDPREF_KEY, null)

    private fun persistToken(token: String) {
        sharedPreferences.edit().putString(GAME_TOKEN_SHAREDPREF_KEY, token).apply()
    }

    fun loadUrl(gameUrl: String) {
        if (gameUrl.isTokenUrl()) {
            mutableUrlFlow.value = gameUrl
            return
        }
        val saved = loadToken()
        if (saved != null) {
            // Drops one trailing slash so the query follows the path directly: a/b/ with token t
            // becomes a/b?token=t.
            mutableUrlFlow.value = gameUrl.removeSuffix("/").appendTokenParam(saved)
            return
        }
        // No stored token yet: generate one, persist it and append it to the URL
        viewModelScope.launch(dispatcher) {
            // Each emitted non-null token is saved and replaces the URL; a null token publishes
            // the plain URL.
            gameTokenGenerator.provide().collect { token ->
                if (token != null) {
                    persistToken(token)
                    mutableUrlFlow.value = gameUrl.removeSuffix("/").appendTokenParam(token)
                } else {
                    mutableUrlFlow.value = gameUrl
                }
            }
        }
    }

    fun recordCoupon(gameTitle: String, createdTimestamp: String, coupon: String) {
        gamificationRepository.put(gameTitle, createdTimestamp, coupon)
    }

    companion object {
        private const val GAME_TOKEN_SHAREDPREF_KEY = "GAME_TOKEN_SHAREDPREF_KEY"
    }
}
