/*
 * Launches RegisterActivity with a Boolean flag stored as an intent extra, then turns the returned
 * result code and optional email extra into a RegisterResult. The companion helpers let the
 * launched screen read that flag and build its result intent with the same private extra keys, so
 * both sides must go through them for the values to match.
 */
package app.register.result

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import de.belvevel.lib.presentation.register.RegisterActivity

class RegisterContract : ActivityResultContract<Boolean, RegisterResult>() {
    companion object {
        private const val EXTRA_IS_STARTED_FROM_ONBOARDING = "started_from_onboarding"
        private const val EXTRA_EMAIL = "email"

        fun createResultIntent(email: String): Intent = Intent().putExtra(EXTRA_EMAIL, email)

        /**
         * Yields false when the intent is null or lacks the extra.
         */
        fun isStartedFromOnboarding(intent: Intent?): Boolean =
            intent?.getBooleanExtra(EXTRA_IS_STARTED_FROM_ONBOARDING, false) == true
    }
    override fun createIntent(context: Context, input: Boolean): Intent =
        Intent(context, RegisterActivity::class.java)
            .putExtra(EXTRA_IS_STARTED_FROM_ONBOARDING, input)

    /**
     * The email is null when no data intent comes back or it has no email extra.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): RegisterResult =
        RegisterResult(resultCode, intent?.getStringExtra(EXTRA_EMAIL))
}
