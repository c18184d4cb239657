/*
 * Shows the native login screen and reports back to its caller once the login succeeds. start()
 * opens it for a result, and onCreate inflates the layout, begins observing the view model's UI
 * state and records a page view. When a state arrives with isLoggedIn set, the screen returns
 * RESULT_OK together with the intent that launched it and finishes.
 */
package de.belvevel.lib.presentation.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseContentActivity
import de.belvevel.R
import de.belvevel.lib.presentation.login.ui.login.LoginViewModel
import de.belvevel.lib.ui.ScreenStyle
import kotlinx.coroutines.launch
import tracking.AnalyticsTracker

class NativeLoginActivity : BaseContentActivity(ScreenStyle.Standard, false) {

    companion object {
        fun start(activity: Activity, requestCode: Int, startedFromOnboarding: Boolean) {
            val starter = Intent(activity, NativeLoginActivity::class.java)
            // If an instance of this screen is already in the task, activities above it are
            // cleared instead of stacking a second login screen.
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            starter.putExtra("started_from_onboarding", startedFromOnboarding)
            activity.startActivityForResult(starter, requestCode)
        }
    }

    private val viewModel: LoginViewModel by viewModels()

    override fun setupHeader() {
        showDefaultHeader()
    }

    override fun setupNavigation() {
        showDefaultNavigation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_native_login)
        setDataListeners()
        trackLoginPage()
    }

    private fun setDataListeners() {
        lifecycleScope.launch {
            // Collection runs only while the screen is at least STARTED; it is cancelled when
            // stopped and begins again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    // Close the screen with a positive result once the login has succeeded
                    if (it.isLoggedIn) {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
    }

    private fun trackLoginPage() {
        // toMutableMap copies the default tracking data, so the two page keys are added to this
        // call's map only.
        val data = AnalyticsTracker.defaultData().toMutableMap().apply {
            put("app.page.pagetype", "account")
            put("app.page.subsection2", "login")
        }
        AnalyticsTracker.trackPage("app.account.login", data)
    }

}
