/*
 * Shows the native login screen and returns RESULT_OK to its caller once the LoginViewModel's form
 * state reports a successful login. Callers open it through start, which waits for a result under
 * the given request code. onCreate sets up the edge-to-edge layout with a white status bar, starts
 * watching the view model's formState, and sends one page-view tracking event.
 */
package de.belvevel.lib.presentation.login.nativelogin

import de.belvevel.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvevel.base.activities.BaseBottomNavActivity
import com.belvevel.base.activities.BottomNavType
import kotlinx.coroutines.launch
import login2.LoginViewModel
import androidx.core.content.ContextCompat

/** NativeLoginActivity
 *
 * Native Login screen.
 *
 */
class NativeLoginActivity : BaseBottomNavActivity(BottomNavType.NoBottomNavType, false)
{
    /**
     * Scoped to this activity by viewModels(), so the same instance outlives configuration changes
     * and its formState is watched again after the activity is recreated.
     */
    private val viewModel: LoginViewModel by viewModels()

    companion object {

        fun start(activity: Activity, requestCode: Int, startedFromOnboarding: Boolean) {
            val intent = Intent(activity, NativeLoginActivity::class.java).apply {
                // If an instance of this screen is already in the task, CLEAR_TOP removes the
                // activities above it instead of stacking a second login screen.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("started_from_onboarding", startedFromOnboarding)
            }
            activity.startActivityForResult(intent, requestCode)
        }

    }

    override fun onCreate(savedInstanceData: Bundle?) {
        // The color is resolved once, and the same value goes to the status bar style and to
        // setUpEdgeToEdge, so both use one background.
        val bgColor = ContextCompat.getColor(this, R.color.white)
        super.onCreate(savedInstanceData)
        enableEdgeToEdge(
            statusBarStyle    = SystemBarStyle.auto(bgColor, bgColor)
        )

        setContentView(R.layout.activity_native_login)

        setUpEdgeToEdge(
            backgroundColor = bgColor
        )

        observeLoginState()
        trackLoginPage()

    }

    private fun observeLoginState() {

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection runs only while the activity is at least STARTED and restarts each
                // time it returns to that state, so the result is set and the screen finished only
                // while it is visible. The launching intent is sent back as the result data.
                viewModel.formState.collect { state ->

                    if (state.loginSuccessFull) {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }

    }

    private fun trackLoginPage() {

        // Copies the base context into a mutable map, then adds or overwrites the two page keys
        // before sending the state.
        val pageData = adobeTracking.buildBaseContext().toMutableMap().apply {
            put("app.page.pagetype", "account")
            put("app.page.subsection2", "login")
        }
        adobeTracking.trackState("app.account.login", pageData)

    }

}
