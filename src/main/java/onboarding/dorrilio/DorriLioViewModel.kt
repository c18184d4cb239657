/*
 * Holds the state of the onboarding screen where the user picks pet types. It loads pet items on
 * creation, exposes them with loading and failure signals, tracks which pet types the user picked
 * and saves that choice. loadPets collects the repository flow through
 * FeatureIntroductionCollector, which either fills petList and resets the selection map to all
 * false, or emits on events when loading fails. togglePet updates the map and republishes it.
 * saveDorriLio then tracks, persists and signals on actions.
 */
package onboarding.dorrilio

import android.app.Activity
import android.content.SharedPreferences
import app.analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.PetTypePreferences
import app.locale.CountryManager
import app.onboarding2.OnboardingStore
import app.util2.AdvertisingIdProvider
import apiresult.ApiCallResult
import apiresult.fold
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import onboarding.DorriLioSource
import de.belvevel.lib.api.model.dorrilio.PetItem
import dorrilio.toDorriLioItems
import pet2.PetItemUiModel
import java.util.HashMap
import java.util.LinkedList

class DorriLioViewModel(
    private val countryManager: CountryManager,
    private val dispatcher: CoroutineDispatcher,
    private val onboardingDorriLioRepository: DorriLioSource,
    private val onboardingUtil: OnboardingStore,
    private val systemUtil: AdvertisingIdProvider
) : ViewModel() {

    private val mutablePetList = MutableStateFlow<LinkedList<PetItemUiModel>?>(null)
    val petList: StateFlow<LinkedList<PetItemUiModel>?> = mutablePetList

    /**
     * A replay of one lets a collector that subscribes late still receive the latest selection
     * map.
     */
    private val mutableSelectionEvents = MutableSharedFlow<LinkedHashMap<String, Boolean>>(replay = 1)
    val selectionEvents: SharedFlow<LinkedHashMap<String, Boolean>> = mutableSelectionEvents

    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading

    private val mutableEvents = MutableSharedFlow<Unit>()
    val events: Flow<Unit> = mutableEvents

    /**
     * A rendezvous channel, so each value reaches one collector of actions.
     */
    private val mCartAction = Channel<Boolean>()
    val actions: Flow<Boolean> = mCartAction.receiveAsFlow()

    // key = petType, value = selected
    private var selectedPets = linkedMapOf<String, Boolean>()

    init {
        loadPets()
    }

    /**
     * On failure this only clears loading and emits on events, leaving petList unchanged.
     */
    private inner class FeatureIntroductionCollector : FlowCollector<ApiCallResult<List<PetItem>>> {

        override suspend fun emit(result: ApiCallResult<List<PetItem>>) {
            result.fold(
                failure = {
                    mutableLoading.tryEmit(false)
                    emitUpdateEvent()
                },
                success = { petList ->
                    onPetsLoaded(petList.toDorriLioItems())
                }
            )
        }
    }


    /**
     * Two separate copies are made, so the list exposed in petList and the list that seeds the
     * selection are not the same instance.
     */
    private fun onPetsLoaded(response: List<PetItemUiModel>) {
        mutableLoading.tryEmit(false)
        mutablePetList.value = response.copyToLinkedList()
        initSelection(response.copyToLinkedList())
    }

    /**
     * For selections {dog=true, cat=false, bird=true} the keys list prints as [dog, bird], and
     * stripping the brackets gives the dimension value "dog, bird".
     */
    private fun trackDorriLio() {
        val keys = mutableListOf<String>()
        for (pair in selectedPets) { if(pair.value) keys.add(pair.key) }
        val dimensions = HashMap<String, String>()
        dimensions["app.page.pettype"] = keys.toString().replace("[", "").replace("]", "")
        Analytics.trackAction("app.onboarding.click: pet_selection",dimensions)
    }

    private fun emitUpdateEvent() = viewModelScope.launch { mutableEvents.emit(Unit) }

    private fun List<PetItemUiModel>.copyToLinkedList(): LinkedList<PetItemUiModel> {
        val list: LinkedList<PetItemUiModel> = LinkedList()
        forEach { list.add(it) }
        return list
    }

    /**
     * Returns the first selected pet type in insertion order, or an empty string when none is
     * selected.
     */
    private fun findSelectedPet(petMap: LinkedHashMap<String, Boolean>): String {
        for (pet in petMap) {
            if (pet.value)
                return pet.key
        }
        return ""
    }

    private fun initSelection(pets: LinkedList<PetItemUiModel>?) {
        selectedPets = linkedMapOf()
        pets?.forEach {
            selectedPets[it.petType] = false
        }
    }


    fun togglePet(petItem: PetItemUiModel, isAdd: Boolean) {
        // A pet type is marked selected only when isAdd is true and the type came from the loaded
        // list. An unknown type is still inserted, but with the value false.
        selectedPets[petItem.petType] = isAdd && selectedPets.containsKey(petItem.petType)
        mutableSelectionEvents.tryEmit(selectedPets)
    }

    fun continueOnboarding(activity: Activity) {
        onboardingUtil.completeOnboarding(activity)
    }


    /**
     * Loading is set to true before the coroutine starts, so it is already true when the request
     * begins on the injected dispatcher.
     */
    fun loadPets() {
        val apiVersion = if(systemUtil.isV2Enabled) "v2"  else "v1"
        mutableLoading.tryEmit(true)
        viewModelScope.launch(dispatcher) {
            val countryId = countryManager.getCurrentCountry().siteId
            val flow = onboardingDorriLioRepository.getPets(apiVersion, countryId)
           flow.collect(FeatureIntroductionCollector())
        }
    }

    /**
     * Tracking reads selectedPets before the map is saved, and true is sent on actions only after
     * the selection has been stored.
     */
    fun saveDorriLio(sharedPreferences: SharedPreferences) {
        trackDorriLio()
        onboardingUtil.savePets(selectedPets)
        PetTypePreferences.setOnboardingPetType(sharedPreferences, findSelectedPet(selectedPets))
        mCartAction.trySend(true)
    }
}
