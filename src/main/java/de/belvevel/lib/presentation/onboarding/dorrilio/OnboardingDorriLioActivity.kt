/*
 * Shows the onboarding pet-selection screen without bottom navigation, blocks the system back
 * action while it is open, and reports the page state to the injected store each time the activity
 * is created.
 */
package de.belvevel.lib.presentation.onboarding.dorrilio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.belvevel.base.activities.BottomNavType
import dagger.hilt.android.AndroidEntryPoint
import de.belvevel.lib.R
import javax.inject.Inject
import app.onboarding2.OnboardingStore

@AndroidEntryPoint
class OnboardingDorriLioActivity : OnboardingDorriLioActivityBase(BottomNavType.NoBottomNavType, false) {

    @Inject
    lateinit var onboardingUtil: OnboardingStore

    companion object Launcher {
        fun start(context: Activity) {
            context.startActivity(Intent(context, OnboardingDorriLioActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<OnboardingDorriLioActivityBase>.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_pet_selection)
        // Tying the callback to this activity's lifecycle keeps it active only while the screen is
        // started, and removes it when the screen is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressedCallback())

        //Track page state
        onboardingUtil.trackPageState(
            state = "app.onboarding.pet_selection",
            pageName = "pet selection",
            context = this
        )
    }

    class BackPressedCallback : OnBackPressedCallback(true) {
        /**
         * The callback is enabled, so this empty handler still consumes the back press and the
         * activity stays open.
         */
        override fun handleOnBackPressed() {
            //Disable back button
        }
    }
}
