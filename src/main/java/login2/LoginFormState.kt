package login2

/**
 * Data validation state of the login form.
 */
data class LoginFormState(
    val usernameError: Int? = null,
    val isDataValid: Boolean = false,
    val loginSuccessFull : Boolean = false
)
