package app.quickconnect

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.adobe.marketing.mobile.assurance.internal.E_2
import com.adobe.marketing.mobile.assurance.internal.N_2
import com.adobe.marketing.mobile.assurance.internal.V_2
import com.adobe.marketing.mobile.assurance.internal.X_2
import com.adobe.marketing.mobile.assurance.internal.e_2
import com.adobe.marketing.mobile.assurance.internal.g_2
import com.adobe.marketing.mobile.assurance.internal.h_2
import java.util.concurrent.Executors
import uistate.QuickConnectState

/**
 * The QuickConnectViewModel, that is responsible for:
 * - holding the state of the QuickConnect screen, given to the UI layer as a read-only state.
 * - forwarding the screen actions to the quick connect manager.
 * */
internal class QuickConnectViewModel constructor(
    private val state: MutableState<QuickConnectState>,
    private val quickConnectManager: V_2,
    private val environment: h_2
) : ViewModel() {

    // This state is exposed to the UI
    val uiState: State<QuickConnectState>
        get() = state

    /**
     * The screen starts in Status with no error.
     */
    constructor(
        assuranceStateManager: E_2,
        environment: h_2
    ) : this(
        mutableStateOf(QuickConnectState.Status(null)),
        assuranceStateManager,
        environment
    )

    /**
     * The same state instance goes to the listener wrapper and to the view model, so status
     * reported through the wrapper reaches uiState.
     */
    private constructor(
        state: MutableState<QuickConnectState>,
        assuranceStateManager: E_2,
        environment: h_2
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
        state: MutableState<QuickConnectState>,
        assuranceStatusListenerWrapper: AssuranceStatusListenerWrapper,
        assuranceStateManager: E_2,
        environment: h_2
    ) : this(
        state,
        V_2(
            assuranceStateManager,
            Executors.newSingleThreadScheduledExecutor(),
            object : N_2 {
                // Any reported error replaces the whole screen state with a Status carrying that
                // error.
                override fun b(error: g_2) {
                    state.value = QuickConnectState.Status(error)
                }

                override fun a(
                    sessionUUID: String,
                    token: String
                ) {
                    // With no current session the session id and token are dropped and the screen
                    // state is left unchanged.
                    val assuranceSession = e_2.a.b()
                    // Hand the received session id and token to the current session, if there is one
                    assuranceSession?.b(
                        sessionUUID,
                        token,
                        environment,
                        assuranceStatusListenerWrapper,
                        X_2.QUICK_CONNECT
                    )
                }
            }),
        environment = h_2.PROD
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
                state.value = QuickConnectState.Status(null)
                quickConnectManager.c()
                // Also notify the current session, if there is one
                e_2.a.b()?.a()
            }

            is QuickConnectScreenAction.Stop -> {
                state.value = QuickConnectState.Idle
                quickConnectManager.i()
            }

            is QuickConnectScreenAction.Close -> {
                state.value = QuickConnectState.Idle
                quickConnectManager.i()
            }
        }
    }
}
