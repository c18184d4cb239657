package app.quickconnect

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.adobe.marketing.mobile.assurance.internal.AssuranceComponentRegistry
import com.adobe.marketing.mobile.assurance.internal.AssuranceConstants.AssuranceConnectionError
import com.adobe.marketing.mobile.assurance.internal.AssuranceConstants.AssuranceEnvironment
import com.adobe.marketing.mobile.assurance.internal.AssuranceStateManager
import com.adobe.marketing.mobile.assurance.internal.QuickConnectCallback
import com.adobe.marketing.mobile.assurance.internal.QuickConnectManager
import com.adobe.marketing.mobile.assurance.internal.SessionAuthorizingPresentationType
import java.util.concurrent.Executors
import com.adobe.marketing.mobile.assurance.internal.ui.common.ConnectionState

/**
 * The QuickConnectViewModel, that is responsible for:
 * - holding the state of the QuickConnect screen, given to the UI layer as a read-only state.
 * - forwarding the screen actions to the quick connect manager.
 * */
internal class QuickConnectViewModel constructor(
    private val state: MutableState<ConnectionState>,
    private val quickConnectManager: QuickConnectManager,
    private val environment: AssuranceEnvironment
) : ViewModel() {

    // This state is exposed to the UI
    val uiState: State<ConnectionState>
        get() = state

    /**
     * The screen starts in Status with no error.
     */
    constructor(
        assuranceStateManager: AssuranceStateManager,
        environment: AssuranceEnvironment
    ) : this(
        mutableStateOf(ConnectionState.Disconnected(null)),
        assuranceStateManager,
        environment
    )

    /**
     * The same state instance goes to the listener wrapper and to the view model, so status
     * reported through the wrapper reaches uiState.
     */
    private constructor(
        state: MutableState<ConnectionState>,
        assuranceStateManager: AssuranceStateManager,
        environment: AssuranceEnvironment
    ) : this(
        state,
        AssuranceStatusListenerWrapper(state),
        assuranceStateManager,
        environment
    )

    /**
     * Builds the manager with its own single-thread scheduled executor; the callback below writes
     * errors into the same state the UI reads.
     */
    constructor(
        state: MutableState<ConnectionState>,
        assuranceStatusListenerWrapper: AssuranceStatusListenerWrapper,
        assuranceStateManager: AssuranceStateManager,
        environment: AssuranceEnvironment
    ) : this(
        state,
        QuickConnectManager(
            assuranceStateManager,
            Executors.newSingleThreadScheduledExecutor(),
            object : QuickConnectCallback {
                // Any reported error replaces the whole screen state with a Status carrying that
                // error.
                override fun onError(error: AssuranceConnectionError) {
                    state.value = ConnectionState.Disconnected(error)
                }

                override fun onSuccess(
                    sessionUUID: String,
                    token: String
                ) {
                    // With no current session the session id and token are dropped and the screen
                    // state is left unchanged.
                    val assuranceSession = AssuranceComponentRegistry.sessionUIOperationHandler
                    // Hand the received session id and token to the current session, if there is one
                    assuranceSession?.onConnect(
                        sessionUUID,
                        token,
                        environment,
                        assuranceStatusListenerWrapper,
                        SessionAuthorizingPresentationType.QUICK_CONNECT
                    )
                }
            }),
        environment = AssuranceEnvironment.PROD
    )

    /**
     * Handles actions triggered from the QuickConnect UI.
     *
     * @param quickConnectScreenAction specific predefined action type which is dispatched from QuickConnect UI
     */
    fun onScreenAction(quickConnectScreenAction: QuickConnectScreenAction) {
        // Stop and Close behave identically: the screen goes Idle before the manager is called, so
        // the UI has already left its status view even if that call throws.
        when (quickConnectScreenAction) {
            is QuickConnectScreenAction.Restart -> {
                // Clearing the error first lets the screen show a fresh status while the manager
                // restarts.
                state.value = ConnectionState.Disconnected(null)
                quickConnectManager.cancel()
                // Also notify the current session, if there is one
                AssuranceComponentRegistry.sessionUIOperationHandler?.onCancel()
            }

            is QuickConnectScreenAction.Stop -> {
                state.value = ConnectionState.Connecting
                quickConnectManager.registerDevice()
            }

            is QuickConnectScreenAction.Close -> {
                state.value = ConnectionState.Connecting
                quickConnectManager.registerDevice()
            }
        }
    }
}
