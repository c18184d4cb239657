/*
 * Turns a validation rule into a localized error string for display. Length errors use a
 * guest-account wording when isGuestMigration is true, with minLength and maxLength passed as
 * format arguments.
 */
package de.belvevel.lib.presentation.register

import android.content.Context
import de.belvevel.lib.R

fun RegisterViewModel.ValidationRule.toErrorMessage(
    context: Context,
    isGuestMigration: Boolean
): String {
    // Rules are matched by class, and any other rule, AllowedCharsValidationRule included, falls
    // back to the disallowed-characters text.
    return when (this) {
        is RegisterViewModel.EmailValidationRule -> context.getString(R.string.form_error_email)
        is RegisterViewModel.LengthValidationRule -> {
            if (isGuestMigration) {
                context.getString(R.string.form_guest_account_length, minLength, maxLength)
            } else {
                context.getString(R.string.form_length, minLength, maxLength)
            }
        }

        is RegisterViewModel.PasswordStrengthValidationRule -> context.getString(R.string.form_error_password)
        else -> context.getString(R.string.form_error_disallowed_chars)
    }
}
