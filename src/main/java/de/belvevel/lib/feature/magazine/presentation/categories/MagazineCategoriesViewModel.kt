/*
 * Loads the magazine menu once, at creation, for the current country's site id and configured
 * language and region. It exposes three streams: the menu, which stays null until a successful
 * result arrives; one-shot error messages as string resource ids; and a visibility flag that
 * starts true. Fetching runs on the injected dispatcher.
 */
package de.belvevel.lib.feature.magazine.presentation.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.belvevel.R
import de.belvevel.lib.api.model.magazine.MenuExportV4
import apiresult.ErrorDetails as Failure
import apiresult.fold
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import magazine2.MagazineDataSource as MagazineUseCase
import app.contextapi.ConfigStore as ContextConfigController
import app.locale.CountryManager as CountryUtil

open class MagazineCategoriesViewModel(
    private val contextConfigController: ContextConfigController,
    private val countryUtil: CountryUtil,
    private val magazineUseCase: MagazineUseCase,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val _menuLiveData = MutableStateFlow<MenuExportV4?>(null)
    val menuFlow: StateFlow<MenuExportV4?> = _menuLiveData

    /**
     * Has no replay, so an error emitted while nothing collects is lost.
     */
    private val _errorFlow = MutableSharedFlow<Int>()
    val errorFlow: SharedFlow<Int> = _errorFlow

    private val _visible = MutableStateFlow(true)
    val visible: StateFlow<Boolean> = _visible

    init {
        getMenu()
    }

    /**
     * Code 70 is dropped silently. Any other code emits the generic server error text id.
     */
    private fun failure(error: Failure) {
        when (error.code) {
            70 -> Unit // error code 70 is not reported to the user
            else -> viewModelScope.launch { _errorFlow.emit(R.string.search_server_error_view_text) }
        }
    }

    private fun getMenu() {
        viewModelScope.launch(dispatcher) {
            magazineUseCase.fetchMenu(
                countryUtil.getCurrentCountry().siteId,
                contextConfigController.staticConfig.websites.languageAndRegion
            )
                .collect {
                    // Visibility turns false on the first emission of any kind, null included, and
                    // stays false.
                    _visible.emit(false)
                    // A null emission only hides the view and sets neither menu nor error.
                    if (it != null) {
                        it.fold(
                            { error -> failure(error as Failure) },
                            ::setMenu
                        )
                    }
                }
        }
    }

    /**
     * Each successful emission replaces the previous menu.
     */
    private fun setMenu(menu: MenuExportV4) {
        _menuLiveData.value = menu
    }

}
