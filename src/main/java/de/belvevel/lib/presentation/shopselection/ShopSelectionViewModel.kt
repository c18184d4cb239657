/*
 * Drives a shop picker by exposing the current country, the other countries and the highlighted
 * shop code as StateFlows. The current country is resolved once at construction and seeds both the
 * list and the selection. Search filters a copy of the full list, and a click hands the country to
 * the shop change helper and records an analytics action.
 */
package de.belvevel.lib.presentation.shopselection

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.adobe.marketing.mobile.MobileCore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import zi.Country
import zi.CountryUtil
import zi.ShopChangeHelper
import zi.localeOf

class ShopSelectionViewModel(
    private val context: Context,
    private val countryUtil: CountryUtil,
    private val shopChangeHelper: ShopChangeHelper,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Must stay above the properties that read it, since property initializers run in declaration
     * order.
     */
    private val initialCountry = resolveCurrentCountry()
    private val mutableCurrentCountry = MutableStateFlow(initialCountry)
    val currentCountry: StateFlow<Country>
        get() = mutableCurrentCountry

    /**
     * Full list without the current country, kept unfiltered so every search starts from it.
     */
    private val allCountries = sortCountries(initialCountry)
    private val mutableCountries = MutableStateFlow(allCountries)
    val countries: StateFlow<List<Country>> = mutableCountries

    private val mutableSelectedShopCode = MutableStateFlow(initialCountry.code)
    val selectedShopCode: StateFlow<String> = mutableSelectedShopCode

    private fun sortCountries(currentCountry: Country): List<Country> =
        countryUtil.sortAlphabetically(countryUtil.without(currentCountry))

    /**
     * A saved shop code wins; only without one is the country looked up from the device locale's
     * language and region.
     */
    private fun resolveCurrentCountry(): Country {
        val savedShopCode = countryUtil.savedShop().code
        return if (savedShopCode != null) {
            countryUtil.findByCode(savedShopCode)
        } else {
            val locale = context.localeOf()
            countryUtil.findByLocale(locale.language, locale.country)
        }
    }

    private fun tracking(countryClicked: Country) {
        val message = "app.domain_picker.click: %s".format(countryClicked.name)
        MobileCore.trackAction(message, null)
    }

    fun selectShop(selectedShop: Country) {
        mutableSelectedShopCode.value = selectedShop.code
    }

    /**
     * Record tracking event
     * set new value to country
     */
    fun onCountryClicked(countryClicked: Country) {
        shopChangeHelper.changeShop(countryClicked)
        tracking(countryClicked)
    }

    fun search(searchText: String) {
        // Matches on the country code, ignoring case, so an empty search text restores the full
        // list.
        viewModelScope.launch(dispatcher) {
            val filteredCountries = allCountries.filter { country ->
                country.code.contains(searchText, true)
            }
            mutableCountries.emit(filteredCountries)
        }
    }

    fun resetSelectedShop() {
        mutableSelectedShopCode.value = mutableCurrentCountry.value.code
    }
}
