/*
 * Hosts the shop selection screen. It reads its launch options from the intent, shows a Compose
 * screen inside an inflated layout, and reacts to the view model's status. The Loading state sets
 * the window flag and the `fullscreen` field, which the back callback checks. Failure clears both.
 * Either shop-change state sets RESULT_OK and finishes the activity, and may first start another
 * activity.
 */
package de.belvevel.lib.presentation.shopselection.ui

import de.belvevel.R
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import app.binding.ComposeWebBinding
import app.cart.ui.AppToolbar
import app.config2.ShopSelectViewModel
import app.config2.ShopState
import app.core3.NavigationIntents
import app.dialogs.UiUtils
import app.theme.CommonTheme
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvevel.base.activities.BottomNavType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import shopselection.ShopSelectionInput
import shop.selection.ui.ShopSelectionScreen
import unnamed.appColors as themeColors
import android.os.Bundle

@AndroidEntryPoint
class ShopSelectionActivity : ShopSelectionBaseActivity(BottomNavType.MutableBottomNavType(), true) {

  private val viewModel: ShopSelectViewModel by viewModels()
  private lateinit var binding: ComposeWebBinding
  private var fullscreen = false

  @Inject
  lateinit var appIntentHelper: NavigationIntents

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The binding must exist before initUi runs, because initUi reads its compose view and web
    // view; the lateinit field would throw if it were read earlier.
    binding = ComposeWebBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // A plain intent without extras gives startedFromMenu false and launchHomeScreen true, so the
    // bottom navigation is hidden.
    val input = ShopSelectionContract.parseInput(intent)
    if (!input.startedFromMenu) {
      hideBottomNav()
    }

    initUi()
    registerBackHandler()
    observeEvents(input)
  }

  /**
   * The parent's map is copied into a mutable map, so the extra section, page type and subsection
   * entries are added without changing the parent's result.
   */
  override fun buildAdobeContextData(trackingName: String): Map<String, Any?> {
    return super.buildAdobeContextData(trackingName).toMutableMap().also {
      it["app.page.section"] = "shop selector"
      it["app.page.pagetype"] = "shop selector"
      adobeTracking.putSubsections(it, "/domainpicker/home")
    }
  }

  override fun getAdobeTrackingName() = "app.domain_picker"

  /**
   * Switches the window to full screen mode; back presses are ignored until it is left again.
   */
  private fun enterFullscreen() {
    with(UiUtils) { window.setWindowFlag() }
    fullscreen = true
  }

  private fun exitFullscreen() {
    with(UiUtils) { window.clearWindowFlag() }
    fullscreen = false
  }

  private fun registerBackHandler() {
    // Because the callback is tied to this activity as lifecycle owner, it is removed
    // automatically when the activity is destroyed.
    onBackPressedDispatcher.addCallback(
      this,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          // The callback stays enabled, so the press is consumed either way; outside full screen
          // the activity finishes without calling setResult.
          if (!fullscreen) finish()
        }
      },
    )
  }

  private fun initUi() {
    binding.composeView.setContent {
      CommonTheme {
        Scaffold(
          topBar = {
            AppToolbar(getString(R.string.label_shop_settings), onNavigationIconClicked = { finish() })
          },
        ) {
          // The web view is the one from the inflated layout, handed in rather than created in
          // Compose.
          ShopSelectionScreen(
            modifier = Modifier
              .padding(it)
              .background(MaterialTheme.themeColors.background),
            viewModel = viewModel,
            webview = binding.webView,
          )
        }
      }
    }
  }

  /**
   * With launchHomeScreen (true by default) the home intent is started before finishing, and the
   * caller then receives RESULT_OK through the contract.
   */
  private fun handleMenuSelection(inputData: ShopSelectionInput) {
    with(UiUtils) { window.clearWindowFlag() }
    if (inputData.launchHomeScreen) {
      startActivity(appIntentHelper.createHomeIntent(null))
    }

    setResult(RESULT_OK)
    finish()
  }

  /**
   * This works like handleMenuSelection, but it starts the logged-out intent instead of the home
   * intent.
   */
  private fun handleShopSelection(inputData: ShopSelectionInput) {
    with(UiUtils) { window.clearWindowFlag() }
    if (inputData.launchHomeScreen) {
      startActivity(appIntentHelper.createLoggedOutIntent())
    }

    setResult(RESULT_OK)
    finish()
  }

  private fun observeEvents(inputData: ShopSelectionInput) {
    lifecycleScope.launch {
      // Collection is cancelled whenever the activity drops below STARTED and is launched again on
      // return, so no state is handled while stopped.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.status.collect {
          when (it) {
            is ShopState.Loading -> enterFullscreen()
            is ShopState.Failure -> exitFullscreen()
            is ShopState.ShopChangeWithLogout -> handleShopSelection(inputData)
            is ShopState.ShopChange -> handleMenuSelection(inputData)
            // A null status changes nothing, and the window keeps its current flags.
            null -> {}
          }
        }
      }
    }
  }
}
