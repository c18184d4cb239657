/*
 * Holds the pet type picker state in a StateFlow, with the list of pet types from the repository
 * and the selected one. fetchPetTypes asks for the list only while none is loaded and sends each
 * result either to applyPetTypes or to loadTitle. Both paths pick the selection through
 * resolveSelectedPet, which reads shared preferences and login status. selectPetType stores the
 * choice through savePetType, then looks up the item in the loaded list and clears any error.
 */
package app.dorrilio

import de.belvevel.R
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apiresult.fold
import app.auth.LoginStatusChecker
import app.contextapi.ConfigStore
import app.contracts.DataSourceFactory
import app.contracts.VersionInfo
import app.core.PetType
import app.core.PetTypePreferences
import de.belvevel.lib.api.model.personalisation.PetListResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pet.HomeDorriLioRepository

class DorriLioViewModel(
    private val currentCountryData: VersionInfo,
    private val contextConfigData: ConfigStore,
    private val dispatcher: CoroutineDispatcher,
    private val homeDorriLioRepository: HomeDorriLioRepository,
    private val sharedPreferences: SharedPreferences,
    private val sessionController: LoginStatusChecker,
    private val sidCookieUtil: DataSourceFactory,
) : ViewModel() {

    /**
     * The mutable flow stays private, and callers only get the read-only view below.
     */
    private val _stateFlow = MutableStateFlow(DorriLioUiState())

    val stateFlow: StateFlow<DorriLioUiState>
        get() = _stateFlow

    /**
     * Each assignment replaces the flow value, so collectors see every copy; updates read the
     * current value, copy it and write it back.
     */
    private var _state: DorriLioUiState
        get() = _stateFlow.value
        set(value) {
            _stateFlow.value = value
        }

    // Falls back to the locally resolved pet type and shows the error message.
    private fun loadTitle() = viewModelScope.launch {
        // No list is passed here, so the selection is an item with an empty title built from
        // preferences alone, and petTypes stays as it was.
        _state = _state.copy(
            selectedPet = resolveSelectedPet(),
            errorMsgId = R.string.dialog_something_went_wrong
        )
    }

    /**
     * Fetches the list of pet types ([PetTypeItem]).
     * The network call is only made if the pet type list is empty.
     */
    fun fetchPetTypes() {
        viewModelScope.launch(dispatcher) {
            // The list is filled only by applyPetTypes, so once one successful result has been
            // applied, later calls make no request.
            if (_state.petTypes.isNotEmpty()) return@launch
            homeDorriLioRepository.fetchPetList(
                versionCode = currentCountryData.versionCode,
                homePetName = contextConfigData.staticConfig.websites.languageAndRegion,
                sid = sidCookieUtil.scope.value ?: ""
            ).collect {
                // Each emitted result is handled on its own, and a failure never clears a list
                // that is already loaded.
                it.fold(
                    failure = { loadTitle() },
                    success = { applyPetTypes(it) }
                )
            }
        }
    }

    fun selectPetType(petType: PetTypeItem) {
        // The type is saved even if it is missing from the loaded list; in that case, or while the
        // list is empty, selectedPet becomes null.
        savePetType(petType.type)
        _state = _state.copy(
            selectedPet = _state.petTypes.firstOrNull { it.type == petType.type },
            errorMsgId = null
        )
    }

    /**
     * Resolves the selected pet type: the stored home pet type, else the API's current
     * pet type when logged in, else the onboarding pet type, with [PetType.ALL_PETS] as fallback.
     * If the pet type list is provided, returns the matching item from it or the all pets item.
     */
    private fun resolveSelectedPet(
        petTypes: List<PetTypeItem>? = null,
        currentPetType: String? = null
    ): PetTypeItem {

        // A stored home pet type wins, whether or not the user is logged in.
        val petTypeToReturn = PetTypePreferences.getPetHome(sharedPreferences)
            ?: if (sessionController.isLoggedIn()) {
                // On the loadTitle path currentPetType is null, so a logged-in user without a
                // stored home type gets ALL_PETS.
                PetType.fromApiValue(currentPetType) ?: PetType.ALL_PETS
            } else {
                if (PetTypePreferences.hasOnboardingPetType(sharedPreferences)) {
                    PetType.fromApiValue(
                        PetTypePreferences.getSearchValue(
                            sharedPreferences,
                            PetTypePreferences.PetModule.SEARCH_HOME
                        )
                    ) ?: PetType.ALL_PETS
                } else {
                    PetType.ALL_PETS
                }
            }

        // Example: if the stored type is DOG, the list has no DOG but has ALL_PETS, the list's
        // ALL_PETS item is returned with its API title; with neither, one is built with an empty
        // title.
        return if (petTypes != null) {
            petTypes.firstOrNull { it.type == petTypeToReturn }
                ?: petTypes.firstOrNull { it.type == PetType.ALL_PETS }
                ?: PetTypeItem(PetType.ALL_PETS, "")
        } else {
            PetTypeItem(petTypeToReturn, "")
        }
    }

    /**
     * Persists the user selected [petType] to shared preferences.
     */
    private fun savePetType(petType: PetType) {
        // The onboarding value goes through fromLegacyPetType first, while the home value below
        // stores the raw name.
        PetTypePreferences.setOnboardingPetType(
            sharedPreferences = sharedPreferences,
            petType = PetTypePreferences.fromLegacyPetType(petType.name).name
        )
        PetTypePreferences.setPetHome(sharedPreferences, petType.name)
    }

    private fun applyPetTypes(petListResponse: PetListResponse) {

        // Entries whose API pet type string fromApiValue can't map are dropped, and the rest keep
        // the response order.
        val petTypeItems = petListResponse.petTypes.mapNotNull {
            PetType.fromApiValue(it.petType)?.let { petType ->
                PetTypeItem(
                    type = petType,
                    title = it.name
                )
            }
        }

        // The selection is resolved against the new list before that list replaces the old one in
        // state.
        _state = _state.copy(
            selectedPet = resolveSelectedPet(
                petTypes = petTypeItems,
                currentPetType = petListResponse.currentPetType
            ),
            petTypes = petTypeItems,
            errorMsgId = null
        )
    }
}
