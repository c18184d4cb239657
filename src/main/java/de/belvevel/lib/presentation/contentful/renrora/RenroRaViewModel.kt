package de.belvevel.lib.presentation.contentful.renrora

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util2.AdvertisingIdProvider
import renrora.RenroRaSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import de.belvevel.lib.presentation.contentful.renrora.model.parseToModel

internal class RenroRaViewModel(
  private val shopId: String,
  private val repository: RenroRaSource,
  private val dispatcher: CoroutineDispatcher,
  private val sharedPreferences: SharedPreferences,
  private val systemUtil: AdvertisingIdProvider
) : ViewModel() {
  private val _renroRaState =
    MutableStateFlow<RenroRaState>(RenroRaState.None)
  val renroRaState: StateFlow<RenroRaState> = _renroRaState

  companion object {
    const val NEW_GAMIFICATION_CAMPAIGN_CONTENT_TYPE_ID = "homefeedNewGamificationComponent"
    const val OVERLAY_MEDIA_CAMPAIGN_CONTENT_TYPE_ID = "appRenroRa"
  }

  init {
    // When disabled, nothing is fetched and the state stays None.
    if (systemUtil.primaryBrandEnabled) {
      getRenroRaContent()
    }
  }

  private fun getRenroRaContent() {
    // A failed fetch emits null instead of ending with an error, so combine still produces a
    // result and the state becomes Success(null) rather than Error.
    val getOverlayMediaFlow =
      repository.getOverlayMediaCampaign(OVERLAY_MEDIA_CAMPAIGN_CONTENT_TYPE_ID, shopId)
        .catch { emit(null) }
    val getGamificationFlow =
      repository.getGamificationCampaign(NEW_GAMIFICATION_CAMPAIGN_CONTENT_TYPE_ID, shopId)
        .catch { emit(null) }

    viewModelScope.launch(dispatcher) {
      // combine emits only after both sources have emitted at least once.
      combine(getOverlayMediaFlow, getGamificationFlow) { overlayMediaCampaign, gamificationCampaign ->
        val shouldLaunchOnlyGamification = overlayMediaCampaign?.let { campaign ->
          checkWasCampaignShown(campaignTitle = campaign.title)
        } ?: false

        // Overlay media wins unless it is missing or its title was already marked shown; then the
        // gamification item is used, which may itself be null.
        if (overlayMediaCampaign == null || shouldLaunchOnlyGamification) {
          gamificationCampaign
        } else {
          overlayMediaCampaign
        }
      }.collect { campaign ->
        _renroRaState.value = RenroRaState.Success(
          campaign?.parseToModel()
        )
      }
    }
  }

  /**
   * Check if the interactive marketing campaign was already shown to the user. This method reads a flag from shared preferences stored under a key built from the campaign title and shop id.
   *
   * @param campaignTitle : Title of campaign which is used to generate the preference key
   * @return [Boolean] : True if we already show this campaign to user.
   */
  internal fun checkWasCampaignShown(campaignTitle: String?): Boolean {
    // A null or empty title never counts as shown, matching saveCampaignShown, which stores
    // nothing for it.
    if (campaignTitle.isNullOrEmpty()) return false
    val campaignKey = getPrefKey(campaignTitle)
    return sharedPreferences.getBoolean(campaignKey, false)
  }

  /**
   * Mark a campaign as shown for user
   *
   * @param campaignTitle : Title of campaign which is used to generate the preference key
   */
  fun saveCampaignShown(campaignTitle: String?) {
    if (campaignTitle.isNullOrEmpty()) return
    val campaignKey = getPrefKey(campaignTitle)
    sharedPreferences.edit().putBoolean(campaignKey, true).apply()
  }

  /**
   * Resets the Contentful status of [RenroRaState]
   */
  fun resetFlow() {
    _renroRaState.value = RenroRaState.None
  }

  /**
   * Keys are per shop: title "Spring" in shop "de" gives "Spring_de".
   */
  private fun getPrefKey(campaignTitle: String) =
    "${campaignTitle}_$shopId"
}
