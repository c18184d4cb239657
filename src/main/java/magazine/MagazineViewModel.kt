/*
 * Loads the magazine menu once, when the ViewModel is created, and exposes three flows. menu stays
 * null until a successful result arrives. loading stays true until the first result of any kind
 * arrives. eventFlow carries string resource ids for one-off error messages. loadMenu collects
 * fetchMenu on the injected dispatcher, and MenuResultCollector routes each emitted result to
 * either showError or setMenu.
 */
package magazine

import de.belvevel.R
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apiresult.ApiCallResult
import apiresult.ErrorDetails
import apiresult.fold
import app.contextapi.ConfigStore
import de.belvevel.lib.api.model.magazine.MenuExportV4
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.locale.CountryManager
import magazine2.MagazineDataSource

open class MagazineViewModel constructor(
    private val contextConfigData: ConfigStore,
    private val countryManager: CountryManager,
    private val magazineUseCase: MagazineDataSource,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val menuState = MutableStateFlow<MenuExportV4?>(null)
    val menu: StateFlow<MenuExportV4?> = menuState

    /**
     * With no replay, an error id emitted while nothing is collecting is dropped, not kept for a
     * later collector.
     */
    private val events = MutableSharedFlow<Int>()
    val eventFlow: SharedFlow<Int> = events

    /**
     * Starts true so the UI can show loading before the fetch has produced anything.
     */
    private val loadingState = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = loadingState

    init {
        // loadMenu is private and called only from here, so this class fetches the menu once per
        // instance.
        loadMenu()
    }

    private fun loadMenu() {
        viewModelScope.launch(dispatcher) {
            magazineUseCase.fetchMenu(countryManager.getCurrentCountry().siteId, contextConfigData.staticConfig.websites.languageAndRegion)
                .collect(MenuResultCollector(this@MagazineViewModel))
        }
    }

    private fun showError(error: ErrorDetails) {
        // errors with code 70 are not reported to the user
        if (error.code != 70) viewModelScope.launch {
            events.emit(R.string.magazine_error)
        }
    }

    /** A failed fetch: SafeCall puts ErrorDetails into every failure. */
    private fun showError(failure: Any?) = showError(failure as ErrorDetails)

    private fun setMenu(response: MenuExportV4) {
        // As a StateFlow, assigning a value equal to the current one does not notify collectors
        // again.
        menuState.value = response
    }

    private class MenuResultCollector(
        private val viewModel: MagazineViewModel
    ) : FlowCollector<ApiCallResult<MenuExportV4>?> {

        override suspend fun emit(value: ApiCallResult<MenuExportV4>?) {
            handleResult(value)
        }

        private suspend fun handleResult(result: ApiCallResult<MenuExportV4>?) {
            // Loading is cleared before the result is examined, so even a null result ends the
            // loading state.
            viewModel.loadingState.emit(false)
            // A failure goes to showError and a success to setMenu; a null result changes nothing
            // else.
            result?.fold(viewModel::showError, viewModel::setMenu)
        }
    }
}
