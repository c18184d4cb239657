/*
 * Exposes logout progress as a state flow that starts at null, becomes Loading when logout is
 * requested, then Success or Failure once the web logout finishes.
 */
package logout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.belvevel.web.ZappWebview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LogoutViewModel(
    private val logoutUseCase: LogoutUseCase,
    private val commonUseCase: CommonLogoutUseCase,
) : ViewModel() {

    private val mutableState = MutableStateFlow<LogoutState?>(null)
    val state = mutableState.asStateFlow()

    fun logout(webview: ZappWebview) {
        // Set before launching so observers see Loading at once, before the coroutine runs.
        mutableState.update { LogoutState.Loading }
        // viewModelScope cancels this work if the ViewModel is cleared, and then neither Success
        // nor Failure is published.
        viewModelScope.launch {
            val loggedOut = logoutUseCase.logout(webview)
            return@launch if (loggedOut) {
                // The shared reset runs only after the page-based logout succeeded.
                commonUseCase.resetUserData()
                mutableState.update { LogoutState.Success }
            } else {
                mutableState.update { LogoutState.Failure }
            }
        }
    }
}
