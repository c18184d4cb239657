/*
 * Shows the onboarding funfact screen. It hosts a FunfactFragment that receives the launching
 * intent's extras, pet_type and pet_image as set by start. It also blocks the back button and
 * reports the screen to onboarding tracking.
 */
package de.belvevel.lib.presentation.onboarding.funfact

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.fragment.app.add
import androidx.fragment.app.commit

import base.BaseContentActivity

import de.belvevel.R
import de.belvevel.lib.ui.screen.ScreenType

import fragments.FunfactFragment

import tracking.OnboardingTracker

class OnboardingFunfactActivity : BaseContentActivity(ScreenType.onboarding_root_view, false) {
  override fun configureTopBar() {
    applyDefaultTopBar()
  }

  override fun configureBottomBar() {
    applyDefaultBottomBar()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Set before super.onCreate so the window may lay out beyond the screen limits.
    window.setFlags(
      WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    )
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_onboarding_funfact)
    // On recreation the fragment manager restores the fragment itself, so adding it again would
    // stack a duplicate.
    if (savedInstanceState == null) {
      val intentExtras = intent.extras
      supportFragmentManager.commit {
        setReorderingAllowed(true)
        add<FunfactFragment>(R.id.fragment_container_view, args = intentExtras)
      }
    }
    // An always-enabled callback that does nothing, so back presses never close this screen.
    val backCallBack = BackPressCallback()
    onBackPressedDispatcher.addCallback(this, backCallBack)
    OnboardingTracker.trackScreen("app.onboarding.fun_fact", "fun fact", this)
  }

  companion object {
    /**
     * Both values are carried as intent extras, which onCreate hands to the fragment as its
     * arguments.
     */
    fun start(context: Activity, petType: String, petImage: String) {
      val starter = Intent(context, OnboardingFunfactActivity::class.java).apply {
        putExtra("pet_type", petType)
        putExtra("pet_image", petImage)
      }
      context.startActivity(starter)
    }
  }
}
