/*
 * Shows a maintenance screen that closes itself once the context configuration reports that
 * maintenance is off, opening the home screen in its place. The check runs on each state the
 * configuration emits while the activity is started. The screen draws edge to edge, links the
 * contact phrase to the support URL, and sends the task to the background on back.
 */
package de.belvevel.lib.presentation.maintenance

import de.belvevel.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.ActivityMaintenanceBinding
import app.contextapi.ContextConfigLoader
import app.contextapi.ContextState
import app.contextapi.isMaintenanceEnabled
import app.core.IntentHelper
import app.core3.NavigationIntents
import app.dialogs.LinkTextHelper
import app.url.UrlManager
import com.belvevel.base.activities.BottomNavType
import javax.inject.Inject
import kotlinx.coroutines.launch

class MaintenanceActivity : MaintenanceActivityBase(BottomNavType.NoBottomNavType, false) {
    @Inject lateinit var contextConfigProvider: ContextConfigLoader
    @Inject lateinit var appIntentHelper: NavigationIntents
    @Inject lateinit var urlManager: UrlManager
    @Inject lateinit var intentUtil: IntentHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMaintenanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lifecycleScope.launch {

            // Collection stops below STARTED and resumes whenever the activity is started again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                contextConfigData.state.collect {
                    // Any state that is not ContextState.Some keeps the screen shown.
                    if (it is ContextState.Some && !it.value.isMaintenanceEnabled()) {
                        startActivity(appIntentHelper.createHomeIntent(null))
                        finish()
                    }
                }
            }
        }

        WindowCompat.setDecorFitsSystemWindows(window, false)

        ViewCompat.setOnApplyWindowInsetsListener(window.decorView.rootView) { _, windowInsets ->
            val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.contactTextAndAction.run {
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // The bottom margin is the system bar inset plus the content padding. For
                    // example, a 48 px navigation bar and 16 px padding give 64 px. Returning
                    // CONSUMED stops the insets from reaching child views.
                    bottomMargin =
                        systemBarInsets.bottom + this@MaintenanceActivity.resources.getDimensionPixelSize(R.dimen.content_padding)
                }
            }
            return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
        }

        // The full text is the subtitle and the contact phrase joined by a space, and only the
        // contact phrase becomes clickable.
        with(LinkTextHelper) { binding.contactTextAndAction.setClickableSpan(
            "${getString(R.string.maintenance_subtitle1)} ${getString(R.string.maintenance_contact_us)}",
            getString(R.string.maintenance_contact_us),
            true
        ) {
            onContactClicked(it)
        } }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                moveTaskToBack(true)
            }
        })
    }

    private fun onContactClicked(view: View) {
        // Nothing opens if the support home entry or its URL is null. The URL is made absolute
        // before it is handed to an external app.
        contextConfigData.staticConfig.apiUrls.supportHomeUrl?.let { supportHomeUrl ->
            supportHomeUrl.supportUrl?.let { url ->
                intentUtil.openInExternalApp(this, urlManager.toAbsoluteUrl(url))
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MaintenanceActivity::class.java)
            // Clearing the task leaves the maintenance screen as the only activity in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }
}
