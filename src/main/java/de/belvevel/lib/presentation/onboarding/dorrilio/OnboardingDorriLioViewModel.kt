/*
 * Backs an onboarding pet-selection screen. On creation it loads the pets for the current
 * country's site id from the repository, publishes them, and builds a selection map with every pet
 * type set to false. The UI toggles entries through setPetSelected, and each change re-emits the
 * map. savePets tracks the chosen types, stores them and the first selected type in shared
 * preferences, and starts a funfact download whose result comes back through the FunfactListener
 * callbacks into the funfact flow or the funfact failure flow. openFunfact turns a downloaded
 * funfact into a start of the funfact screen.
 */
package de.belvevel.lib.presentation.onboarding.dorrilio

import android.app.Activity
import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.adobe.marketing.mobile.MobileCore

import app.locale.CountryManager as CountryUtil

import de.belvevel.lib.api.model.dorrilio.PetItem
import de.belvevel.lib.api.model.dorrilio.DorriLio
import de.belvevel.lib.presentation.contentful.onboarding.funfact.FunfactContentManager
import de.belvevel.lib.presentation.onboarding.funfact.OnboardingFunfactActivity

import functional.fold

import java.util.LinkedList

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import preferences.PreferenceUtil

import repository.OnboardingPetSelectionRepository

import tracking.OnboardingTracker

class OnboardingDorriLioViewModel(
  private val countryUtil: CountryUtil,
  private val dispatcher: CoroutineDispatcher,
  private val onboardingDorriLioRepository: OnboardingPetSelectionRepository
) : ViewModel(), FunfactContentManager.FunfactListener {

  private val _petsData = MutableStateFlow<LinkedList<PetItem>?>(null)
  private val petsData: StateFlow<LinkedList<PetItem>?> = _petsData
  /**
   * replay = 1 hands the latest selection map to any collector that subscribes later.
   */
  private val _dorriLioData = MutableSharedFlow<HashMap<String, Boolean>>(replay = 1)
  private val dorriLioData: SharedFlow<HashMap<String, Boolean>> = _dorriLioData

  private val _loading = MutableStateFlow(false)
  private val loading: StateFlow<Boolean> = _loading

  /**
   * This flow has no replay, so a failure emitted while nothing collects is not delivered.
   */
  private val _failures = MutableSharedFlow<Unit>()
  private val failures: Flow<Unit> = _failures

  private var _funfact = MutableStateFlow<FunfactContentManager.Funfact?>(null)
  private var funfact: StateFlow<FunfactContentManager.Funfact?> = _funfact

  private val _funfactFailures = MutableSharedFlow<Unit>()
  private val funfactFailures: SharedFlow<Unit> = _funfactFailures

  /**
   * Insertion-ordered map from pet type to selected flag. Its order follows the loaded pet list,
   * and that order decides which type getFirstPetType returns.
   */
  private var selectedPets = linkedMapOf<String, Boolean>()

  init {
    loadPets()
  }

  fun setPetSelected(petItem: PetItem, isSelected: Boolean) {
    // A type can only become true if resetPetMap already added it. For example, a type that is not
    // yet in the map is stored as false whatever isSelected is.
    selectedPets[petItem.petType] = isSelected && selectedPets.containsKey(petItem.petType)
    _dorriLioData.tryEmit(selectedPets)
  }

  fun getFailures(): Flow<Unit> {
    return failures
  }

  fun getFunfactFailures(): SharedFlow<Unit> = funfactFailures

  /**
   * implementation of [FunfactListener] used by [FunfactContentManager]
   */
  override fun onFunfactContentDownloadCompleted(content: FunfactContentManager.Funfact) {
    _funfact.value = content
  }

  /**
   * implementation of [FunfactListener] used by [FunfactContentManager]
   */
  override fun onFunfactContentDownloadFailed() {
    viewModelScope.launch {
      _funfactFailures.emit(Unit)
    }
  }

  /**
   * a StateFlow object that emits an optional Funfact object
   */
  fun getFunfact(): StateFlow<FunfactContentManager.Funfact?> = funfact

  /**
   * a [SharedFlow] that emits a hashmap mapping pet types to the state of their selection (selected/not selected)
   */
  fun getPetMap(): SharedFlow<HashMap<String, Boolean>> = dorriLioData

  /**
   * provides the collection of pet items that are fetched from the repository
   */
  fun getPets(): StateFlow<LinkedList<PetItem>?> = petsData

  /**
   * Sets loading before the repository call. Every result the flow emits is folded: a failure
   * clears loading and signals failures, and a success replaces the pet list and the selection
   * map.
   */
  fun loadPets() {
    _loading.tryEmit(true)
    viewModelScope.launch(dispatcher) {
      val countryCode = countryUtil.getCurrentCountry().siteId
      val result = onboardingDorriLioRepository.getDorriLio(countryCode)
      result.collect { res ->
        res.fold(
          { failure() },
          { onPetsLoaded(it) }
        )
      }
    }
  }

  val loadingData: StateFlow<Boolean>
    get() = loading

  /**
   * Tracking and storage read selectedPets before the funfact download starts. The download's
   * outcome arrives later through the listener methods.
   */
  fun savePets(language: String, sharedPreferences: SharedPreferences) {
    trackDorriLioClick()
    OnboardingTracker.saveCheckedPets(selectedPets, sharedPreferences)
    val firstPetType = getFirstPetType(selectedPets)
    PreferenceUtil.saveSelectedPetType(sharedPreferences, firstPetType)
    loadFunfact(language, firstPetType)
  }

  fun openFunfact(activity: Activity, content: FunfactContentManager.Funfact) {
    val petType = content.funFact
    val image = content.image
    // A funfact with no text in funFact or no image is reported the same way as a failed download.
    if (petType.isNullOrEmpty() || image == null) {
      onFunfactContentDownloadFailed()
    } else {
      // The funFact text is passed as the pet type extra, and "https:" is prefixed to the image
      // url.
      OnboardingFunfactActivity.start(activity, petType, "https:" + image.url())
      OnboardingTracker.startTracking(activity)
    }
  }

  /**
   * Launched in a coroutine so the suspending emit can run, and loading is cleared before it.
   */
  private fun failure(): Job = viewModelScope.launch {
    _loading.tryEmit(false)
    _failures.emit(Unit)
  }

  private fun onPetsLoaded(response: DorriLio) {
    _loading.tryEmit(false)
    // Any earlier selection is discarded, because the map is rebuilt with every loaded type set to
    // false.
    _petsData.value = toPetList(response)
    resetPetMap(toPetList(response))
  }

  private fun loadFunfact(language: String, petType: String) {
    viewModelScope.launch(Dispatchers.IO) {
      // The view model acts as the listener, and the launched coroutine's scope is passed along.
      val contentManager = FunfactContentManager(this@OnboardingDorriLioViewModel, this)
      contentManager.loadFunfactContent(language, petType)
    }
  }

  private fun trackDorriLioClick() {
    val checked = selectedPets.filter { it.value }.keys.toList()
    val selectedPetContext = HashMap<String, String>()
    // List.toString gives [cat, dog], and stripping the brackets leaves cat, dog for the tracking
    // context.
    var selectedPets = checked.toString()
    selectedPets = selectedPets.replace("[", "")
    selectedPets = selectedPets.replace("]", "")
    selectedPetContext["app.page.pettype"] = selectedPets
    MobileCore.q("app.onboarding.click: pet_selection", selectedPetContext)
  }

  private fun toPetList(response: DorriLio): LinkedList<PetItem> {
    val petList = LinkedList<PetItem>()
    response.forEach { petList.add(it) }
    return petList
  }

  private fun getFirstPetType(petMap: LinkedHashMap<String, Boolean>): String {
    // Returns the first true entry in insertion order. For example, {cat=false, dog=true,
    // bird=true} gives dog, and the result is an empty string when nothing is selected.
    val firstSelectedPet = petMap.toList().find { (_, value) -> value }?.first
    return firstSelectedPet ?: ""
  }

  private fun resetPetMap(petList: LinkedList<PetItem>?) {
    selectedPets = linkedMapOf()
    petList?.forEach { selectedPets[it.petType] = false }
  }
}
