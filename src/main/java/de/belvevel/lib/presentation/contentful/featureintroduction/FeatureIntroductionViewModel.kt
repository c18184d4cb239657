package de.belvevel.lib.presentation.contentful.featureintroduction

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.StringPredicate
import app.locale.CountryManager
import app.util2.AdvertisingIdProvider
import com.garsatia.core.util.coroutines.DispatcherProvider
import de.belvevel.lib.presentation.contentful.featureintroduction.model.NewFeatureUIModel
import de.belvevel.lib.presentation.contentful.featureintroduction.model.toUiModel
import introduction.data.Repository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Decides when the new-feature overlay is shown: once per app version, never on the first launch,
 * and not while a campaign overlay is on screen (then it follows that overlay when asked to).
 */
class FeatureIntroductionViewModel(
    private val repository: Repository,
    private val sharedPreferences: SharedPreferences,
    private val dispatcher: DispatcherProvider,
    private val appFirstLaunchChecker: StringPredicate,
    private val countryManager: CountryManager,
    private val systemUtil: AdvertisingIdProvider,
) : ViewModel() {

    sealed interface FeatureIntroductionState {
        data object None : FeatureIntroductionState

        data class ShowOverlay(val data: List<NewFeatureUIModel>) : FeatureIntroductionState
    }

    private val _featureIntroductionFlow =
        MutableStateFlow<FeatureIntroductionState>(FeatureIntroductionState.None)
    val featureIntroductionFlow: StateFlow<FeatureIntroductionState> = _featureIntroductionFlow

    private var campaignOverlayShown = false
    private var pendingFeatures: List<NewFeatureUIModel>? = null

    init {
        // The first launch is introduced by the onboarding, not by this overlay.
        if (!appFirstLaunchChecker.test(KEY_FIRST_LAUNCH) && !isOverlayShownForCurrentVersion()) {
            loadFeatureIntroductions()
        }
    }

    private fun loadFeatureIntroductions() {
        viewModelScope.launch(dispatcher.context()) {
            val country = countryManager.getCurrentCountry()
            repository.observeIntroductions(country.language, country.siteId.toString())
                .collect { introductions ->
                    if (introductions.isNotEmpty()) {
                        pendingFeatures = introductions.map { it.toUiModel() }
                        showPendingFeatures()
                    }
                }
        }
    }

    private fun showPendingFeatures() {
        val features = pendingFeatures ?: return
        if (campaignOverlayShown) return
        pendingFeatures = null
        _featureIntroductionFlow.value = FeatureIntroductionState.ShowOverlay(features)
    }

    /**
     * A campaign overlay is (or is no longer) on screen; while it is, the overlay waits.
     */
    fun setCampaignOverlayShown(shown: Boolean) {
        campaignOverlayShown = shown
    }

    /**
     * The campaign overlay is done and the feature introduction follows it.
     */
    fun setShouldShowNFIAfterCampaignOverlay() {
        campaignOverlayShown = false
        showPendingFeatures()
    }

    fun resetFlow() {
        _featureIntroductionFlow.value = FeatureIntroductionState.None
    }

    fun setOverlayShownForCurrentVersion() {
        sharedPreferences.edit().putBoolean(versionKey(), true).apply()
    }

    private fun isOverlayShownForCurrentVersion(): Boolean =
        sharedPreferences.getBoolean(versionKey(), false)

    private fun versionKey() = KEY_OVERLAY_SHOWN_PREFIX + systemUtil.versionName

    companion object {
        private const val KEY_FIRST_LAUNCH = "feature_introduction_first_launch"
        private const val KEY_OVERLAY_SHOWN_PREFIX = "feature_introduction_shown_"
    }
}
