/*
 * Holds the pet type list and selection for a home screen section and exposes them as a
 * DorriLioState flow. getPetTypeList fetches the list once on the injected dispatcher, using the
 * site id and a login-aware URL. On success, showPetTypes marks the resolved type as selected and
 * clears any message. On failure, the resolved type is shown with a fallback message and no list.
 * selectPetType updates the selection and stores it, and resolveSelectedPetType returns a stored
 * type before anything else.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome.personalisation.dorrilio

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.belvevel.R
import de.belvevel.lib.api.model.personalisation.PetData
import de.belvevel.lib.api.model.personalisation.PetListResponse
import bh.DorriLioState
import bh.PetTypeItem
import app.auth.LoginStatusChecker as SessionController
import cg.SessionUrlBuilder
import app.url.AppUrlBuilder
import gf.fold
import app.core.PetType
import tf.HomeDorriLioRepository
import yi.PetPreferences
import app.locale.CountryManager as CountryUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DorriLioViewModel(
    private val countryUtil: CountryUtil,
    private val dispatcher: CoroutineDispatcher,
    private val homeDorriLioRepository: HomeDorriLioRepository,
    private val sharedPreferences: SharedPreferences,
    private val sessionController: SessionController,
) : ViewModel() {

    private val mutableState = MutableStateFlow(DorriLioState())
    val state: StateFlow<DorriLioState> = mutableState

    /**
     * Each assignment publishes a new value to collectors of state, so updates go through copy()
     * on the current value.
     */
    private var currentState: DorriLioState
        get() = mutableState.value
        set(value) {
            mutableState.value = value
        }

    /**
     * It is called with no arguments, so only the stored preferences can decide the type, and the
     * search-home branch has no list to match against. Items already in state are kept.
     */
    private fun showCachedPetTypeAsFallback(): Job =
        viewModelScope.launch {
            currentState = currentState.copy(
                petType = resolveSelectedPetType(),
                messageRes = R.string.native_cart_fail_page_info,
            )
        }

    fun getPetTypeList() {
        viewModelScope.launch(context = dispatcher) {
            // The fetch is skipped once items exist. After a failure the list stays empty, so a
            // later call fetches again.
            if (currentState.items.isNotEmpty()) return@launch
            with(receiver = homeDorriLioRepository) {
                val langCode = countryUtil.getCurrentCountry().siteId
                val baseUrl = AppUrlBuilder.build()
                val url = SessionUrlBuilder.build(baseUrl, sessionController.isLoggedIn())
                getPetTypes(langCode, url)
                    .collect { result ->
                        result.fold(
                            ifLeft = { showCachedPetTypeAsFallback() },
                            ifRight = { petList -> showPetTypes(petList) }
                        )
                    }
            }
        }
    }

    private fun List<PetData>.toPetTypeItems() = map { pt ->
        PetTypeItem(petType = pt.petType, name = pt.name)
    }

    // A pet type stored in the preferences wins; otherwise logged-in users get the API's
    // pet type and guests the one picked on the search home screen.
    private fun resolveSelectedPetType(
        petTypes: List<PetTypeItem>? = null,
        currentPetType: String? = null,
    ): PetType {
        // Resolution order: the stored type first, then the API type for logged-in users, then the
        // search-home type for guests, then ALL_PETS.
        val savedPetType = PetPreferences.getSavedPetType(sharedPreferences)
        if (savedPetType != null) {
            return savedPetType
        }
        val petType = if (sessionController.isLoggedIn()) {
            PetType.fromName(name = currentPetType)
        } else if (PetPreferences.isSearchPetTypeSelected(sharedPreferences) == true) {
            val searchPetType = PetPreferences.getPetTypeFor(
                sharedPreferences,
                PetPreferences.PetTypeSource.SEARCH_HOME,
            )
            // The search-home type is used only if it appears in the fetched items. With no items,
            // fromName receives null.
            PetType.fromName(name = petTypes?.firstOrNull { it.petType == searchPetType }?.petType)
        } else {
            PetType.ALL_PETS
        }
        return petType ?: PetType.ALL_PETS
    }

    private fun showPetTypes(response: PetListResponse) {
        val items = response.petTypes.toPetTypeItems()
        val petType = resolveSelectedPetType(items, response.currentPetType)
        // Items are flagged in place by matching their petType string against the enum name, so at
        // most one type of name is selected.
        items.forEach { it.selected = it.petType == petType.name }
        currentState = currentState.copy(petType = petType, items = items, messageRes = null)
    }

    fun selectPetType(petType: String) {
        // An unknown string leaves every item unselected, and petType is then built from
        // fromName(null).
        currentState.items.forEach { it.selected = it.petType == petType }
        val selectedType = currentState.items.firstOrNull { it.selected }
        // The type is stored even when it is not in the list, and resolveSelectedPetType will
        // return it first from then on.
        savePetType(petType)
        currentState =
            currentState.copy(
                petType = PetType.fromName(name = selectedType?.petType),
                messageRes = null
            )
    }

    private fun savePetType(petType: String) {
        // The group derived from the type is stored first, then the type itself.
        PetPreferences.savePetTypeGroup(sharedPreferences, PetPreferences.toPetTypeGroup(petType).name)
        PetPreferences.savePetType(sharedPreferences, petType)
    }
}
