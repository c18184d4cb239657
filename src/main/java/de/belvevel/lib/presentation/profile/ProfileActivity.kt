/*
 * Shows account pages in a web view when the user is logged in, and a logged-out container with a
 * sign-up prompt otherwise. The AccountContent passed under "ACCOUNT_CONTENT" is turned into a
 * URL. At creation that URL is written into the intent as "WEB_URL". For an existing instance, the
 * URL is opened directly in onNewIntent. A URL passed to onFlag is kept in pendingUrl and used
 * after login: onResume opens it in an empty web view, and the sign-up CTA hands it to
 * setInterceptedLoginUrl. Login is started with request code 222, and a matching successful result
 * swaps the containers.
 */
package de.belvevel.lib.presentation.profile

import app.format.AccessibilityFocusHelper
import account.AccountContent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.belvevel.base.activities.BottomNavType
import de.belvevel.lib.R
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.presentation.settings.SettingsActivity
import javax.inject.Inject
import app.bottomnav.BottomNavItem
import navigation.OverviewListener
import app.core.PetTypePreferences
import app.registration.RegistrationEligibility
import app.util2.AdvertisingIdProvider

class ProfileActivity : ProfileActivityBase(BottomNavType.FixedBottomNavType(BottomNavItem.Profile)), OverviewListener {
  @Inject
  lateinit var sharedPreferences: SharedPreferences

  @Inject
  lateinit var registerFeatureToggle: RegistrationEligibility

  @Inject
  lateinit var systemUtil: AdvertisingIdProvider

  private var pendingUrl: String? = null

  override fun onBeforeCreate() {
    // A missing or non-AccountContent extra falls back to Overview; the resolved URL is put back
    // into the same intent under "WEB_URL".
    val accountContent = intent.getSerializableExtra("ACCOUNT_CONTENT") as? AccountContent ?: AccountContent.Overview
    intent.putExtra("WEB_URL", accountContent.url(urlManager, staticConfig, systemUtil))
  }

  override fun onFlag(enableSignup: Boolean, url: String, loginSubstate: String) {
    // The URL is only stored here and is opened later, either in onResume after login or through
    // the CTA click handler.
    pendingUrl = url
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setupViews()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_profile, menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.action_settings) {
      SettingsActivity.start(this)
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * Read from contextConfigData on every access; it is not cached in the activity.
   */
  val staticConfig: StaticConfig
    get() = contextConfigData.staticConfig

  override fun onNewIntent(newIntent: Intent) {
    super.onNewIntent(newIntent)
    // While logged out, an incoming content request is dropped, not queued, and the sign-up screen
    // stays.
    if (sessionController.isLoggedIn().not()) return

    val accountContent = newIntent.getSerializableExtra("ACCOUNT_CONTENT") as? AccountContent
    // An intent without the extra gives null, so nothing is opened.
    accountContent?.url(urlManager, staticConfig, systemUtil)
      ?.let { url -> binding.webView.openUrl(url) }
  }

  override fun shouldFinishOnBack(): Boolean {
    return false
  }

  override fun onResume() {
    super.onResume()
    // Re-evaluated on every resume because the login state can change while another screen, such
    // as the login flow, is on top.
    updateContentVisibility()
    if (sessionController.isLoggedIn().not()) {
      updateCtaIcon()
    } else if (binding.webView.getUrl() == null) {
      pendingUrl?.let { url -> binding.webView.openUrl(url) }
    }
  }

  @Suppress("DEPRECATION")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // 222 matches the request code given to openLogin in setupViews; any other result, or a result
    // while still logged out, skips this whole block including the super call.
    if (sessionController.isLoggedIn() && requestCode == 222 && resultCode == RESULT_OK) {
      binding.loggedOutContainer.visibility = View.GONE
      binding.webView.visibility = View.VISIBLE
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  private fun updateContentVisibility() {
    if (sessionController.isLoggedIn()) {
      binding.loggedOutContainer.visibility = View.GONE
      binding.webView.visibility = View.VISIBLE
    } else {
      binding.loggedOutContainer.visibility = View.VISIBLE
      binding.webView.visibility = View.GONE
      setupToolbar2()
    }
  }

  private fun setupToolbar2() {
    val toolbar = binding.toolbarLayout.baseWebviewToolbar
    // The block given to the helper looks up the toolbar and the settings view again and passes
    // both, with R.id.settings, to setupToolbarFocus.
    AccessibilityFocusHelper.invokeWhenTouchExplorationEnabled(toolbar, this) {
      val toolbar = binding.toolbarLayout.baseWebviewToolbar
      val settings = findViewById<View>(R.id.settings)
      AccessibilityFocusHelper.setupToolbarFocus(toolbar, R.id.settings, settings)
    }
  }

  private fun updateCtaIcon() {
    val petTypeByPreferences = PetTypePreferences.getPetType(sharedPreferences, PetTypePreferences.PetModule.DEFAULT)
    // With no stored pet type the safe call gives null; isCat == true sends both null and any
    // non-"cat" value to the else branch.
    val isCat = petTypeByPreferences?.equals("cat")
    val drawableId = if (isCat == true) {
      R.drawable.illu_intro_reg_miezekatze
    } else {
      R.drawable.illu_intro_reg_luisachs
    }
    binding.signUpPrompt.setDrawable(ResourcesCompat.getDrawable(resources, drawableId, null))
  }

  private fun setupViews() {
    updateContentVisibility()
    updateCtaIcon()
    // The CTA label depends on RegistrationEligibility.isEnabled at setup time only.
    binding.signUpPrompt.setCtaText(getString(if (registerFeatureToggle.isEnabled()) R.string.create_account_button else R.string.let_the_obsession_begin))
    binding.signUpPrompt.setOnCtaClickedListener { _ ->
      loginActivitySelector.openLogin(this, "my_account", 222)
      // pendingUrl is read at click time, so if onFlag has not run yet, no login URL is set.
      pendingUrl?.let {
        setInterceptedLoginUrl(it)
      }
    }
  }

  override fun openOverview() {
    // Because launch sets reorder-to-front, this reaches the running instance through onNewIntent.
    launch(this, AccountContent.Overview)
  }

  companion object {
    fun launch(context: Context, accountContent: AccountContent) {
      val intent = Intent(context, ProfileActivity::class.java)
      // Brings an existing instance forward instead of stacking a new one, so later launches
      // arrive in onNewIntent.
      intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
      intent.putExtra("ACCOUNT_CONTENT", accountContent)
      context.startActivity(intent)
    }
  }
}
