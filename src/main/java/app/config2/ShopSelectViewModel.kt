/*
 * Drives a shop-country picker by exposing the current country, a sorted list of the other
 * countries, the pending selection and a nullable status as StateFlows. The list is built once at
 * construction, and searchCountries filters that fixed list. onCountryClicked applies a chosen
 * country, logging out first when the session check calls for it, and reports progress through
 * ShopState.
 */
package app.config2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.belvevel.web.ZappWebview
import app.auth.LoginStatusChecker
import app.core3.CountrySelectionHandler
import app.locale.CountryListUtil
import app.locale.CountryManager
import app.locale.CountryValues
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logout.CommonLogoutUseCase
import logout.LogoutUseCase

class ShopSelectViewModel(
    private val countryManager: CountryManager,
    private val countryUtil: CountryListUtil,
    private val shopChangeHelper: CountrySelectionHandler,
    private val logoutUseCase: LogoutUseCase,
    private val sessionController: LoginStatusChecker,
    private val commonUseCase: CommonLogoutUseCase,
    private val dispatcher: CoroutineDispatcher,
)
    : ViewModel() {
    private val statusState: MutableStateFlow<ShopState?> = MutableStateFlow(null)
    val status=statusState.asStateFlow()

    /**
     * Property initializers run in declaration order, so this must come before the list and the
     * selection below, which both read currentCountry.value.
     */
    private val currentCountryState= MutableStateFlow(loadCurrentCountry())
    val currentCountry: StateFlow<CountryValues> = currentCountryState

    /**
     * This snapshot is never changed, so every search starts from the full list rather than the
     * last result, and an empty query matches every entry.
     */
    private val countries = buildCountryList(currentCountry.value)
    private val countriesState= MutableStateFlow(countries)
    val countriesFlow: StateFlow<List<CountryValues>> = countriesState

    private val selectedCountryState= MutableStateFlow(currentCountry.value.country)
    val selectedCountry: StateFlow<String> = selectedCountryState


    private fun buildCountryList(
        currentCountry: CountryValues,
    ): List<CountryValues> {
        val filtered = countryUtil.excludeCountries(currentCountry)
        return countryUtil.sortByName(filtered)
    }

    private fun loadCurrentCountry(): CountryValues =
        countryManager.findByName(countryManager.getCurrentCountry().country)


    /**
     * Discards a pending pick by restoring the current country's name.
     */
    fun refreshSelectedCountry() {
        selectedCountryState.value = currentCountry.value.country
    }

    /**
     * StateFlow drops values equal to its current one, so clearing to null lets the same ShopState
     * object be emitted again later.
     */
    fun resetStatus() {
        statusState.value = null
    }

    /**
     * Only marks the pending choice; nothing is applied until onCountryClicked runs.
     */
    fun selectCountry(selectedShop: CountryValues) {
        selectedCountryState.value = selectedShop.country
    }

    fun onCountryClicked(
        countryClicked: CountryValues,
        webview: ZappWebview
    ) {
        viewModelScope.launch {
            statusState.value = ShopState.Loading
            // Holds the negation of isLoggedIn(), so the first branch runs when that check returns
            // false and switches country with no logout.
            val isLoggedIn = !(sessionController.isLoggedIn())
            if (isLoggedIn) {
                shopChangeHelper.onCountrySelected(countryClicked)
                commonUseCase.resetUserData()
                statusState.value = ShopState.ShopChange
            } else {
                val result = logoutUseCase.logout(webview)
                // When logout fails, the country and user data stay as they were and only Failure
                // is reported.
                if (result) {
                    shopChangeHelper.onCountrySelected(countryClicked)
                    commonUseCase.resetUserData()
                    statusState.value = ShopState.ShopChangeWithLogout
                } else statusState.value = ShopState.Failure
            }
        }
    }

    fun getCountryName(country: CountryValues): String {
        return countryUtil.getDisplayLabel(country)
    }


    fun searchCountries(searchText: String) {
        viewModelScope.launch(dispatcher) {
            val filtered = countries.filter { it.country.contains(searchText, ignoreCase = true) }
            countriesState.emit(filtered)
        }
    }
}
