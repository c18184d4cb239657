/*
 * Builds the URL a game screen should load and publishes it through urlFlow, which starts as an
 * empty string. processGameUrl sends a URL for which isTokenUrl is true straight through.
 * Otherwise it appends a token stored in SharedPreferences. If no token is stored, it collects
 * tokens from the HostProvider on the injected dispatcher, storing each non-null one before
 * building the URL.
 */
package de.belvevel.lib.presentation.gamification

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.gamification.HostProvider
import app.gamification.appendTokenParam
import app.gamification.isTokenUrl

class GamificationViewModel(
    private val gameTokenGenerator: HostProvider,
    private val sharedPreferences: SharedPreferences,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    companion object {
        private const val GAME_TOKEN_SHAREDPREF_KEY = "GAME_TOKEN_SHAREDPREF_KEY"
    }

    private val _url = MutableStateFlow(value = "")
    val urlFlow: StateFlow<String> = _url

    fun processGameUrl(gameUrl: String) {
        val absoluteUrlDetected = gameUrl.isTokenUrl()
        if (absoluteUrlDetected) {
            _url.value = gameUrl
        } else {
            val savedToken = loadToken()
            if (savedToken != null) {
                // A single trailing slash is stripped before the token parameter is appended, so
                // the token follows the bare path.
                _url.value = gameUrl
                    .removeSuffix("/")
                    .appendTokenParam(token = savedToken!!)
            } else {
                // Each emission overwrites the URL. A null token publishes the unchanged gameUrl,
                // and a later non-null token replaces it. Every call that reaches this branch
                // starts another collector.
                viewModelScope.launch(context = dispatcher) {
                    gameTokenGenerator.provide()
                        .collect { token ->
                            val newUrl = if (token != null) {
                                // Storing the token first means later calls take the stored-token
                                // branch and skip the provider.
                                persistToken(token = token!!)
                                gameUrl
                                    .removeSuffix("/")
                                    .appendTokenParam(token = token!!)
                            } else {
                                gameUrl
                            }
                            _url.value = newUrl
                        }
                }
            }
        }
    }

    private fun loadToken(): String? {
        return sharedPreferences.getString(GAME_TOKEN_SHAREDPREF_KEY, null)
    }

    private fun persistToken(token: String) {
        // apply() writes in the background, so the in-memory preference is updated at once.
        sharedPreferences.edit().putString(GAME_TOKEN_SHAREDPREF_KEY, token).apply()
    }
}
