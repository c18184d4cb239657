/*
 * Shows a Compose screen inside a view-binding container, with a toolbar titled from a string
 * resource and a body taken from a shared composable lambda. Both the system back action and the
 * toolbar's navigation icon go through trackBackAndFinish, so either way out records the same
 * analytics action, sets RESULT_OK and finishes.
 */
package de.belvevel.lib.presentation.settings.appicon

import app.analytics.Analytics as AdobeTracker
import android.app.Activity
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import app.binding.ComposeContainerBinding
import com.belvevel.base.activities.BaseBottomNavActivity
import com.belvevel.base.activities.BottomNavType
import de.belvevel.lib.R
import app.icon.AppIconComposableSingletons
import app.theme.CommonTheme
import app.cart.ui.AppToolbar as appToolbar

class AppIconActivity : BaseBottomNavActivity(BottomNavType.MutableBottomNavType(), true) {
    
    private lateinit var binding: ComposeContainerBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before initUi, which reads binding.containerCompose.
        binding = ComposeContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        initUi()
        
        // Registering with this activity as lifecycle owner keeps the callback active only while
        // the activity is started; passing true makes it handle back instead of the default
        // behaviour.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                trackBackAndFinish()
            }
        })
    }
    
    private fun initUi() {
        binding.containerCompose.setContent {
            CommonTheme(content = { renderContent() })
        }
    }
    
    @Composable
    private fun renderContent() {
        // The top bar holds the toolbar; the body is passed in as the ready-made composable
        // lambda.
        Scaffold(
            topBar = { renderBackButton() },
            content = AppIconComposableSingletons.lambda1
        )
    }
    
    @Composable
    private fun renderBackButton() {
        appToolbar(
            title = getString(R.string.title_change_app_icon),
            onNavigationIconClicked = { trackBackAndFinish() }
        )
    }
    
    private fun trackBackAndFinish() {
        AdobeTracker.trackAction("app.app_icon.click: back", null)
        // The result must be set before finish for the caller to receive RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
