/*
 * Drives a three-step registration form (first name, last name, then email), while the password is
 * kept apart in its own flow. Each input is an immutable UserInput whose errors are computed from
 * its rules when it is built, so every edit replaces it with a copy. nextStep and previousStep
 * move currentStep and republish the matching input on currentInputFlow. submitRegistration checks
 * all four inputs, posts the registration, and on success fetches a cookie with the returned
 * tokens before publishing Success on uiStateFlow. Failures at either request are tracked and
 * published as RegisterState.Error.
 */
package de.belvevel.lib.presentation.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.NativeLoginRepository
import app.contextapi.ConfigStore
import app.contracts.VersionInfo
import app.core.UrlUtils.Companion.replaceSiteId
import app.error.ApiError
import app.registration.RegistrationTrackingListener
import apiresult.ErrorDetails
import apiresult.fold
import de.belvevel.lib.api.model.TokenWithServiceAuthResponse
import de.belvevel.lib.api.model.register.RegistrationBody
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import login.LoginManager
import retrofit2.Response
import tracking2.AuthTracker
import security.GarsatiaManager
import java.util.regex.Matcher
import java.util.regex.Pattern

class RegisterViewModel(
    private val contextConfigData: ConfigStore,
    private val repository: NativeLoginRepository,
    private val currentCountryData: VersionInfo,
    private val processLoginUtils: LoginManager,
    private val registerProcessTrackingUseCase: RegistrationTrackingListener,
    private val loginRegisterAnalytics: AuthTracker,
    private val garsatiaHelper: GarsatiaManager,
) : ViewModel() {

    companion object {}

    enum class RegistrationStep {
        FirstName,
        LastName,
        EmailPassword;

        companion object
    }

    /**
     * Errors are worked out once at construction, so a UserInput never changes its verdict and
     * copy(value = ...) is how it gets re-validated; with the name rules an empty value fails only
     * the length rule, because the character pattern also accepts zero characters.
     */
    data class UserInput(val validationRules: List<ValidationRule>, val value: String = "") {
        val errors = validationRules.filter { !it.validate(value) }
        val isValid: Boolean
            get() = errors.isEmpty()
    }

    interface ValidationRule {
        fun validate(value: String): Boolean
    }

    class EmailValidationRule : ValidationRule {
        override fun validate(value: String): Boolean {
            // The pattern is compiled on every call and must match the whole value: a dotted or
            // quoted local part, then @, then either a bracketed four-number address or dotted
            // labels ending in at least two letters.
            val matcher: Matcher = Pattern.compile(
                "^(([^<>()\\[\\]\\\\.,;:\\s@\"]+(\\.[^<>()\\[\\]\\\\.,;:\\s@\"]+)*)|(\".+\"))@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))\$"
            ).matcher(value)
            return matcher.matches()
        }
    }

    class LengthValidationRule(val minLength: Int, val maxLength: Int) : ValidationRule {
        override fun validate(value: String): Boolean {
            // Both bounds are inclusive: with 2..50 a two-character name passes and a
            // one-character name fails.
            return value.length in minLength..maxLength
        }
    }

    class AllowedCharsValidationRule : ValidationRule {
        override fun validate(value: String): Boolean {
            // Accepts only letters from any script plus the listed punctuation and spaces.
            val pattern: Pattern = Pattern.compile("^[\\p{L}|\\-'.,&:;#+/()\\[\\] ]*\$")
            return pattern.matcher(value).matches()
        }
    }

    class PasswordStrengthValidationRule : ValidationRule {

        private fun hasLowercase(value: String): Boolean {
            value.forEach {
                if (Character.isLowerCase(it)) return true
            }
            return false
        }

        private fun hasUppercase(value: String): Boolean {
            value.forEach {
                if (Character.isUpperCase(it)) return true
            }
            return false
        }

        private fun hasDigit(value: String): Boolean {
            value.forEach {
                if (Character.isDigit(it)) return true
            }
            return false
        }

        private fun hasSpecialCharacter(value: String): Boolean {
            // Uses find() rather than matches(), so one punctuation or space character anywhere in
            // the value is enough.
            return Pattern.compile("[ !\"#\$%&'()*+,-./:;<=>?@\\[\\\\\\]^_`{|}~]").matcher(value).find()
        }

        override fun validate(value: String): Boolean {
            val checkers = listOf(
                ::hasLowercase,
                ::hasUppercase,
                ::hasDigit,
                ::hasSpecialCharacter,
            )
            // For example, "abcdefg1" passes only the lowercase and digit checks, so the count is
            // 2 and it fails, while "Abcdefg1" counts 3 and passes.
            val passed = checkers.count {
                it.invoke(value)
            }
            // At least 3 out of 4
            return passed >= 3
        }
    }

    /**
     * The step inputs are replaced, not mutated, by updateCurrentInput, and the private setter
     * keeps that swap inside this class.
     */
    var firstNameInput = UserInput(
        validationRules = listOf(
            LengthValidationRule(2, 50),
            AllowedCharsValidationRule()
        )
    )
        private set

    var lastNameInput = UserInput(
        validationRules = listOf(
            LengthValidationRule(2, 50),
            AllowedCharsValidationRule()
        )
    )
        private set

    var emailPasswordInput = UserInput(
        validationRules = listOf(
            EmailValidationRule(),
            LengthValidationRule(1, 64)
        )
    )
        private set

    /**
     * The password sits outside the step inputs in its own flow, so isStepValid and
     * submitRegistration read it from here rather than from currentInput.
     */
    private val passwordState = MutableStateFlow(
        UserInput(
            validationRules = listOf(
                LengthValidationRule(8, 70),
                PasswordStrengthValidationRule()
            )
        )
    )

    val passwordFlow: StateFlow<UserInput> = passwordState

    var currentStep: RegistrationStep = RegistrationStep.FirstName
        private set

    /**
     * The initial value comes from currentInput, which reads currentStep and the three inputs, so
     * those must stay declared above this line or they would still be null when it runs.
     */
    private val currentInputState = MutableStateFlow(currentInput)
    val currentInputFlow: StateFlow<UserInput> = currentInputState

    val currentInput: UserInput
        get() {
            return when (currentStep) {
                RegistrationStep.FirstName -> firstNameInput
                RegistrationStep.LastName -> lastNameInput
                RegistrationStep.EmailPassword -> emailPasswordInput
            }
        }

    private val uiState = MutableStateFlow<RegisterState>(RegisterState.Idle)
    val uiStateFlow: StateFlow<RegisterState> = uiState

    /**
     * Clamps at the last step: from EmailPassword the index would be 3, which equals the size, so
     * the step stays put. The input of the resulting step is then republished either way.
     */
    fun nextStep() {
        val index = currentStep.ordinal + 1
        currentStep = RegistrationStep.values()[
            if (index < RegistrationStep.values().size) {
                currentStep.ordinal + 1
            } else {
                currentStep.ordinal
            }
        ]
        currentInputState.value = currentInput
    }

    /**
     * Clamps at FirstName: an index of -1 keeps the current step.
     */
    fun previousStep() {
        val index = currentStep.ordinal - 1
        currentStep = RegistrationStep.values()[
            if (index >= 0) {
                currentStep.ordinal - 1
            } else {
                currentStep.ordinal
            }
        ]
        currentInputState.value = currentInput
    }

    /**
     * Only the active step's input changes; copying re-runs its rules, and the result is pushed to
     * currentInputFlow.
     */
    fun updateCurrentInput(data: String) {
        when (currentStep) {
            RegistrationStep.FirstName -> firstNameInput = firstNameInput.copy(value = data)
            RegistrationStep.LastName -> lastNameInput = lastNameInput.copy(value = data)
            RegistrationStep.EmailPassword -> emailPasswordInput =
                emailPasswordInput.copy(value = data)
        }
        currentInputState.value = currentInput
    }

    /**
     * update swaps the value atomically, and the copy re-runs both password rules.
     */
    fun updatePassword(data: String) {
        passwordState.update {
            it.copy(value = data)
        }
    }

    fun submitRegistration() {
        // If any of the four inputs is invalid, nothing happens and uiState stays unchanged.
        if (firstNameInput.isValid && lastNameInput.isValid && emailPasswordInput.isValid && passwordState.value.isValid) {
            uiState.value = RegisterState.Loading
            // Takes the first configured registration path and replaces the site id in it with the
            // version code as a string.
            val url = contextConfigData.staticConfig.apiUrls.customerAccount.registration
                .fqPaths.first()
                .replaceSiteId(currentCountryData.versionCode.toString())
            // The fingerprint call runs before the registration request in the same coroutine, and
            // each emitted result is folded into either the failure or the success handler.
            viewModelScope.launch {
                garsatiaHelper.trackFingerprint()
                repository.register(
                    url,
                    RegistrationBody(
                        domain = currentCountryData.versionName,
                        email = emailPasswordInput.value,
                        firstName = firstNameInput.value,
                        lastName = lastNameInput.value,
                        password = passwordState.value.value
                    ),
                    processLoginUtils.apiKey
                ).collect { result ->
                    result.fold(
                        failure = { error ->
                            onRegisterFailed(error as ErrorDetails)
                        },
                        success = { response ->
                            onRegisterSucceeded(response)
                        }
                    )
                }
            }
        }
    }

    /**
     * Returns uiState to Idle, which nothing else in this class does after construction.
     */
    fun clearUiState() {
        uiState.value = RegisterState.Idle
    }

    /**
     * Without an s2s token no cookie can be requested, so the flow ends in an InternalError.
     * Otherwise the registration is tracked before the cookie fetch, and a missing access token is
     * sent as an empty string.
     */
    private fun onRegisterSucceeded(tokenResponse: TokenWithServiceAuthResponse) {
        val token = tokenResponse.s2sToken
        if (token == null) {
            registerProcessTrackingUseCase.trackError(type = "Generic error", message = "No token to fetch cookie")
            uiState.value = RegisterState.Error(ApiError.InternalError())
        } else {
            loginRegisterAnalytics.trackRegistration()
            viewModelScope.launch {
                repository.fetchCookie(tokenResponse.accessToken.orEmpty(), token).collect {
                    it.fold(
                        failure = { error ->
                            handleCookieError(error as ErrorDetails)
                        },
                        success = { result ->
                            handleCookieResponse(result, tokenResponse)
                        }
                    )
                }
            }
        }
    }

    fun isStepValid(): Boolean {
        // On the last step the separate password must also be valid, while the other steps depend
        // only on their own input.
        val stepValid = currentInput.isValid && if (currentStep == RegistrationStep.EmailPassword) {
            passwordState.value.isValid
        } else {
            true
        }
        return stepValid
    }

    /**
     * Clears the login session before reporting. This is also the path taken when a cookie
     * response arrives without cookies.
     */
    private fun handleCookieError(apiCallError: ErrorDetails) {
        processLoginUtils.clearSession()
        registerProcessTrackingUseCase.trackError(
            type = "Generic error",
            message = "Fetch cookie failed ${apiCallError.code}"
        )
        uiState.value = RegisterState.Error(ApiError.InternalError())
    }

    private fun handleCookieResponse(
        response: Response<*>,
        tokenResponse: TokenWithServiceAuthResponse
    ) {
        // OkHttp's toMultimap keys headers by lowercase name, and a missing or empty list is
        // treated as a cookie failure with an empty ErrorDetails.
        val cookies = response.headers().toMultimap()["set-cookie"]
        if (cookies.isNullOrEmpty()) {
            handleCookieError(ErrorDetails())
        } else {
            // Success is published only after the cookies and tokens have been handed to the login
            // manager and success has been tracked.
            processLoginUtils.handleLoginTokens(cookies, tokenResponse)
            registerProcessTrackingUseCase.trackSuccess()
            uiState.value = RegisterState.Success
        }
    }

    private fun onRegisterFailed(apiCallError: ErrorDetails) {

        // The when is an expression without else, so it must cover every ApiError kind. For
        // example, an EmailInUse with fullFledgedAccount false is tracked as "Guest exists" with
        // no message.
        val apiError = ApiError.Mapper.fromApiCallError(apiCallError)
        val (type, message) = when (apiError) {
            ApiError.Unauthorized -> "Generic error" to "Unknown host"
            is ApiError.InternalError -> "Generic error" to apiError.info
            is ApiError.EmailInUse -> if (apiError.fullFledgedAccount)
                "Customer exists" to null
            else
                "Guest exists" to null

            ApiError.RegisteredNotLoggedIn -> "Login failed" to null
            is ApiError.InvalidInput -> "Invalid input" to apiError.field
        }
        registerProcessTrackingUseCase.trackError(type = type, message = message)
        uiState.value = RegisterState.Error(apiError)
    }

}
