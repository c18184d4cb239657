/*
 * Drives a two-step native login and reports its progress through flows. validateCredentials
 * checks the input and publishes a LoginFormState; a valid email is also kept for
 * getForgotPasswordUrl. login posts the credentials, then requestS2sToken exchanges the returned
 * s2s token, and processLoginResponse hands the set-cookie headers and token response to
 * LoginManager. Failures from either call go through handleError with api 1 (login) or 2
 * (exchange). handleError clears loading, tracks the failure, emits an ErrorState and, for the
 * exchange, clears authentication.
 */
package login2

import de.belvevel.R
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import apiresult.ErrorDetails
import apiresult.fold
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import login.LoginManager
import app.auth2.NativeLoginRepository
import app.contextapi.ConfigStore
import app.contracts.VersionInfo
import app.core.UrlUtils.Companion.replaceSiteId
import app.url.UrlManager
import de.belvevel.lib.api.model.TokenWithServiceAuthResponse
import de.belvevel.lib.api.model.login.NativeLoginBody
import java.net.URLEncoder
import java.util.LinkedHashMap
import java.util.regex.Pattern
import retrofit2.Response
import security.GarsatiaManager
import app.analytics.Analytics

open class LoginViewModel(private val contextConfigData: ConfigStore,
                      private val currentCountryData: VersionInfo, private val processLoginUtil: LoginManager,
                      private val nativeLoginRepository: NativeLoginRepository, private val dispatcher: CoroutineDispatcher,
                      private val urlManager: UrlManager, private val garsatiaHelper: GarsatiaManager  ) : ViewModel() {

    var isInProgress : Boolean = false
    /**
     * The last email that passed validation, reset to empty whenever the email is invalid; it
     * prefills the forgot-password link.
     */
    private var email : String = ""

    /**
     * Without replay, an error emitted while nothing collects is lost, and new collectors see only
     * later errors.
     */
    private val mutableErrors = MutableSharedFlow<ErrorState>()
    val errors: Flow<ErrorState> = mutableErrors

    /**
     * Replay of 1 lets a collector that subscribes later still receive the latest form state at
     * once.
     */
    private val _formState = MutableSharedFlow<LoginFormState>(replay = 1)
    val formState: SharedFlow<LoginFormState> = _formState

    /**
     * Set true when a login starts and back to false by handleError or processLoginResponse.
     */
    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading

    /**
     * Sets data validation state in [formState]. To be used to notify data setting was a success.
     */
    fun showLoginSuccess() {
        this._formState.tryEmit(LoginFormState(loginSuccessFull = true))
    }

    /**
     * Launches the coroutine that triggers the login process. Once finished, processes the login response.
     *
     * @param username user's username.
     * @param password user's password.
     */
    fun login(username: String, password: String) {
        // first() throws if no login path is configured; the site id placeholder is filled with
        // the version code as text.
        val path = contextConfigData.staticConfig.apiUrls.customerAccount.login.fqPaths.first()
            .replaceSiteId(currentCountryData.versionCode.toString())
        viewModelScope.launch(dispatcher) {
            mutableLoading.value = true
            // The fingerprint is tracked once per attempt, before the login request is sent.
            garsatiaHelper.trackFingerprint()
            val loginResponse = nativeLoginRepository.nativeLogin(path,
                NativeLoginBody(currentCountryData.versionName, username, password),
                processLoginUtil.getApiKey())
            // With collectLatest, a newer result cancels handling of an older one still running.
            loginResponse.collectLatest {
                // Tagging the failure with api 1 is what lets a 401 show the invalid-credentials
                // message.
                it.fold({ error ->
                    handleError(error as ErrorDetails, 1)
                }, { s2sResponse ->
                    requestS2sToken(s2sResponse)
                })
            }
        }
    }

    private fun requestS2sToken(
        tokenResponse: TokenWithServiceAuthResponse
    ) {
        val s2sToken = tokenResponse.s2sToken
        // A login response without an s2s token counts as a login failure, using a default
        // ErrorDetails.
        if(s2sToken == null){
            handleError(ErrorDetails(), 1)
            return
        }
            // This launch starts a separate coroutine in viewModelScope, not a child of the login
            // coroutine, so cancelling the outer collectLatest does not stop the exchange.
            viewModelScope.launch(dispatcher) {
                // A missing access token is sent as an empty string.
                val s2sTokenResponse = nativeLoginRepository.exchangeToken(
                    tokenResponse.accessToken.orEmpty(),
                    s2sToken
                )
                s2sTokenResponse.collectLatest {
                    // Tagging with api 2 makes handleError clear authentication and always show
                    // the generic message.
                    it.fold({ error ->
                        handleError(error as ErrorDetails, 2)
                    }, { response -> processLoginResponse(response, tokenResponse) })
                }
            }

    }

    private fun processLoginResponse(
        response: Response<Any>,
        tokenResponse: TokenWithServiceAuthResponse
    ) {
        // OkHttp's toMultimap lowercases header names, so the lowercase key matches any casing and
        // yields every Set-Cookie value.
        val setCookieHeaderOrNull = response.headers().toMultimap()["set-cookie"]
        val setCookieHeader = setCookieHeaderOrNull
        if (!setCookieHeader.isNullOrEmpty()) {
            processLoginUtil.handleLoginTokens(setCookieHeader, tokenResponse)
            trackLoginSuccess()
            _formState.tryEmit(LoginFormState(loginSuccessFull = true))
        } else {
            // A response without cookies shows the generic error but is neither tracked as a
            // failure nor followed by clearing authentication.
            emitError(
                ErrorState(
                    description = R.string.login_error_description
                )
            )
        }
        mutableLoading.value = false
    }

    /**
     * Invoked when the username or password are entered by the user.
     * Updates [_formState] accordingly
     * @return true if both the email and the password are valid.
     */
    fun validateCredentials(
        email: String, password: String
    ): Boolean {
        //<-- Username Checks -->
        val isValidEmail = isValidEmail(email)

        // A blank field resets the form without an error, so an empty input shows nothing, while
        // "abc" yields invalid_email.
        if (!isValidEmail) {
            this.email = ""
            if (email.isNotBlank()) {
                _formState.tryEmit(
                    LoginFormState(
                        usernameError = R.string.invalid_email
                    )
                )
            } else {
                _formState.tryEmit(LoginFormState())
            }
            return false
        }
        //<-- Password Checks -->
        // If all data is correct...
        if (isValidPassword(password)) {
            _formState.tryEmit(LoginFormState(isDataValid = true))
            if(isValidEmail){
                this.email = email
            }
            return true
        }

        // Valid email but empty password: the form resets without an error, yet the email is still
        // kept for the forgot-password link.
        _formState.tryEmit(LoginFormState())
        if(isValidEmail){
            this.email = email
        }
        return false

    }



    /**
     * Loading is cleared first, even for errors that are then ignored. For example, 401 with api 1
     * shows invalid_user_credentials, while 401 with api 2 shows login_error_description.
     */
    private fun handleError(error: ErrorDetails, api: Int) {
        this.mutableLoading.value = false

        // Errors with code 70 are neither tracked nor shown.
        if (error.code != null && error.code!! == 70) {
            return
        }
        // The failure is tracked before the error is emitted.
        trackLoginFailure(error.code, api)
        if (error.code != null && error.code!! == 401 && api == 1) {
            emitError(ErrorState(description = R.string.invalid_user_credentials))
        } else {
            emitError(ErrorState(description = R.string.login_error_description))
        }
        // Only a failed token exchange clears the authentication handled by LoginManager.
        if(api == 2){
            processLoginUtil.clearAuthentication()
        }

    }



    /**
     * Determines whether the [username] is a valid email.
     *
     *  @param username represents the input the user entered
     *
     *  @return true if the username is valid email, otherwise false
     */
    private fun isValidEmail(
        username: String
    ): Boolean {
        val regexPattern = Pattern.compile(
                "^(([^<>()\\[\\]\\\\.,;:\\s@\"]+(\\.[^<>()\\[\\]\\\\.,;:\\s@\"]+)*)|(\".+\"))@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$");

        // matches() requires the whole input to fit, not just a substring.
        return regexPattern.matcher(username).matches()
    }

    private fun isValidPassword(password: String): Boolean {
        // Any non-empty password passes, including one made only of spaces.
        return password.isNotEmpty()
    }

    /**
     * Tracks an unsuccessful login.
     */
    private fun trackLoginFailure(errorCode: Int?, api: Int) {
        // LinkedHashMap keeps the keys in insertion order.
        val trackData = LinkedHashMap<String, String>()
        trackData["a.login.errors"] = getErrorType(errorCode, api)
        trackData["a.login.submit"] = "failed"
        trackData["a.login.clientReferral"] = "shop-wishlist-examplestore"

        // Uses the same state name as success tracking; only the submit value tells them apart.
        Analytics.trackState("app.login: Log in", trackData)
    }

    /**
     * Tracks a successful login.
     */
    open fun trackLoginSuccess() {
        // Called only after Set-Cookie headers were handled; being open, subclasses may replace
        // it.
        val trackData = LinkedHashMap<String, String>()
        trackData["a.login.submit"] = "success"
        trackData["a.login.clientReferral"] = "shop-wishlist-examplestore"

        Analytics.trackState("app.login: Log in", trackData)
    }

    /**
     * Returns an error type based on the [errorCode] coming from the API.
     در صورت 401 و API 1 بودن (login)، "Invalid user credentials."
     * در صورت 500 بودن، "Error occurred in Mobile API Gateway."
     * در غیر این صورت، "Generic error: An error occurred."
     */
    private fun getErrorType(errorCode: Int?, api: Int): String {
        // For example, (401, 1) gives the credentials text, (401, 2) the generic text, 500 the
        // gateway text whatever the api, and null the generic text.
        return when (errorCode) {
            401 -> {
                if (api == 1) {
                    "Invalid user credentials."
                } else {
                    "Generic error: An error occurred."
                }
            }

            500 -> "Error occurred in Mobile API Gateway."
            else -> "Generic error: An error occurred."
        }
    }

    fun getForgotPasswordUrl(): String =
        urlManager.toAbsoluteUrl(
            contextConfigData.staticConfig.paths.passwordReminder
        ) + "?email=" + URLEncoder.encode(email, "UTF-8")

    /**
     * Runs on viewModelScope's default dispatcher rather than the injected one. emit suspends
     * until every current collector has taken the error.
     */
    private fun emitError(error: ErrorState) = viewModelScope.launch{ mutableErrors.emit(error) }
}
