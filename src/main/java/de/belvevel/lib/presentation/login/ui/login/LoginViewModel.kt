/*
 * Runs a two-step native login and the login form's validation for a screen that collects three
 * flows. `login` posts the credentials, and `onLoginSucceeded` exchanges the returned access and
 * s2s tokens; only when that second response carries set-cookie headers are the cookies stored and
 * success tracked. Busy state goes out through `loading`, one-off errors through `failureFlow`,
 * and form state through `uiState`. Errors carry a step number, 1 for the credential call and 2
 * for the exchange, which picks the message and whether login is reset. `validateInput` must run
 * before `getPasswordReminderUrl`, since it records the email that URL uses.
 */
package de.belvevel.lib.presentation.login.ui.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.adobe.marketing.mobile.MobileCore
import config.ContextConfigController
import de.belvevel.R
import de.belvevel.lib.api.model.TokenWithServiceAuthResponse
import de.belvevel.lib.api.model.login.NativeLoginBody
import de.belvevel.lib.presentation.login.ProcessLoginUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import network.ApiError
import apiresult.fold
import repository.NativeLoginRepository
import retrofit2.Response
import uistate.FailureMessage
import uistate.UiState
import app.url.AppUrlBuilder
import app.locale.CountryManager as CountryUtil
import java.net.HttpURLConnection
import java.net.URLEncoder
import java.util.LinkedHashMap
import java.util.regex.Pattern

open class LoginViewModel(
    private val context: Context,
    private val contextConfigController: ContextConfigController,
    private val countryUtil: CountryUtil,
    private val processLoginUtil: ProcessLoginUtil,
    private val nativeLoginRepository: NativeLoginRepository,
    private val dispatcher: CoroutineDispatcher
) :
    ViewModel() {
    /**
     * Has no replay, so a failure emitted while nothing collects is dropped rather than shown
     * later.
     */
    private val _failureEvents = MutableSharedFlow<FailureMessage>()
    val failureFlow: Flow<FailureMessage> = _failureEvents
    /**
     * With replay 1, a collector that subscribes late still receives the most recent form state.
     */
    private val _uiStateEvents = MutableSharedFlow<UiState>(replay = 1)
    val uiState: SharedFlow<UiState> = _uiStateEvents
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading
    /**
     * Is independent of `_loading` and changes only through `setLoading`.
     */
    private var isLoading = false
    private var passwordReminderEmail = ""

    private fun handleLoginResponse(response: Response<Any>, tokenResponse: TokenWithServiceAuthResponse) {
        // OkHttp's `toMultimap` lowercases header names, so the lowercase key matches however the
        // server capitalised it.
        val setCookieHeaders = response.headers().toMultimap()["set-cookie"]

        if (setCookieHeaders != null && setCookieHeaders.isNotEmpty()) {
            processLoginUtil.storeLoginCookies(setCookieHeaders, tokenResponse)
            trackLoginSuccess()
            _uiStateEvents.tryEmit(UiState(isPasswordVisible = true))
        } else {
            sendFailureEvent(FailureMessage(message = R.string.search_server_error_view_text))
        }
        // Runs in both branches, so the spinner stops whether or not cookies arrived.
        _loading.value = false
    }

    fun login(username: String, password: String) {
        // `_loading` stays true through both network steps and is cleared only by
        // `handleLoginResponse` or `handleLoginError`.
        viewModelScope.launch(dispatcher) {
            _loading.value = true
            nativeLoginRepository.login(
                countryUtil.getCountry().getStoreId(),
                NativeLoginBody(
                    countryUtil.getCountry().getCountryCode(),
                    username,
                    password
                ),
                processLoginUtil.getDeviceId()
            ).collect { result ->
                result.fold(
                    { e -> handleLoginError(e, step = 1) },
                    { response -> onLoginSuccess(response) }
                )
            }
        }
    }

    private fun onLoginSuccess(response: TokenWithServiceAuthResponse) {
        // A successful first step without an s2s token is reported as a step 1 failure built from
        // a default `ApiError`.
        val s2sToken = response.s2sToken
        if (s2sToken == null) {
            handleLoginError(ApiError(), step = 1)
            return
        }

        viewModelScope.launch(dispatcher) {
            nativeLoginRepository.exchangeToken(response.accessToken, s2sToken)
                .collect { result ->
                    result.fold(
                        { e -> handleLoginError(e, step = 2) },
                        { loginResponse -> handleLoginResponse(loginResponse, response) }
                    )
                }
        }
    }

    fun resetUiState() {
        _uiStateEvents.tryEmit(UiState(isPasswordVisible = true))
    }

    fun validateInput(email: String, password: String): Boolean {
        var isValidated = true
        // An invalid email clears the remembered reminder address; a blank one resets the state
        // without showing an error.
        if (!isValidEmail(email)) {
            passwordReminderEmail = ""
            if (email.isNotBlank()) {
                _uiStateEvents.tryEmit(UiState(usernameError = R.string.login_page_error_invalid_email))
            } else {
                _uiStateEvents.tryEmit(UiState())
            }
            isValidated = false
        } else if (!isValidPassword(password)) {
            _uiStateEvents.tryEmit(UiState())
            isValidated = false
        } else {
            _uiStateEvents.tryEmit(UiState(canSubmit = true))
        }

        if (isValidEmail(email))
            passwordReminderEmail = email

        return isValidated
    }

    fun getPasswordReminderUrl(): String {
        return AppUrlBuilder.buildUrl(contextConfigController.getConfig().website.paths.passwordReminder) +
                "?email=${URLEncoder.encode(passwordReminderEmail, "UTF-8")}"
    }

    private fun isValidEmail(username: String): Boolean {
        val pattern: Pattern = Pattern.compile(
            "^(([^<>()\\[\\]\\\\.,;:\\s@\"]+(\\.[^<>()\\[\\]\\\\.,;:\\s@\"]+)*)|(\".+\"))@"
                    + "((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$"
        )
        return pattern.matcher(username).matches()
    }

    private fun isValidPassword(password: String): Boolean {
        return password.isNotEmpty()
    }

    private fun handleLoginError(error: ApiError, step: Int) {
        // Loading is cleared even for the ignored code.
        _loading.value = false
        // Error code 70 is neither tracked nor shown to the user
        if (error.code != 70) {
            trackLoginFailure(error.code, step)
            // A 401 means bad credentials only at step 1; at step 2 it shows the server error and
            // the login is reset.
            if (error.code == HttpURLConnection.HTTP_UNAUTHORIZED && step == 1)
                sendFailureEvent(FailureMessage(message = R.string.login_page_error_invalid_credentials))
            else
                sendFailureEvent(FailureMessage(message = R.string.search_server_error_view_text))
            if (step == 2)
                processLoginUtil.resetLogin()
        }
    }

    private fun sendFailureEvent(event: FailureMessage): Job {
        // `emit` suspends, so the failure is sent from its own coroutine and callers are not
        // blocked.
        return viewModelScope.launch {
            _failureEvents.emit(event)
        }
    }

    private fun trackLoginFailure(errorCode: Int?, step: Int) {
        val data: MutableMap<String, String> = LinkedHashMap()
        data["a.login.errors"] = errorMessage(errorCode, step)
        data["a.login.submit"] = "failed"
        data["a.login.clientReferral"] = "shop-wishlist-examplestore"
        MobileCore.q("app.login: Log in", data)
    }

    private fun errorMessage(errorCode: Int?, step: Int): String {
        // For example, code 500 at any step gives the gateway message, and a null code or a 401 at
        // step 2 gives the generic text.
        return when (errorCode) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                if (step == 1)
                    "Invalid user credentials."
                else
                    "Generic error: An error occurred."
            }

            HttpURLConnection.HTTP_INTERNAL_ERROR -> "Error occurred in Mobile API Gateway."
            else -> "Generic error: An error occurred."
        }
    }

    /**
     * Is open so that a subclass can override the success tracking.
     */
    open fun trackLoginSuccess() {
        val data: MutableMap<String, String> = LinkedHashMap()
        data["a.login.submit"] = "success"
        data["a.login.clientReferral"] = "shop-wishlist-examplestore"
        MobileCore.q("app.login: Log in", data)

        ui.LoginTracking.onLoginSucceeded(countryUtil, context)
    }

    /**
     * Does not touch the `loading` flow that the login calls update.
     */
    fun setLoading(value: Boolean) {
        isLoading = value
    }

    fun isLoading(): Boolean {
        return isLoading
    }
}
