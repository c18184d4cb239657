/*
 * Pairs the activity result code with the returned email, null when none was sent.
 */
package app.register.result

data class RegisterResult(
    val resultCode: Int,
    val email: String?
)
