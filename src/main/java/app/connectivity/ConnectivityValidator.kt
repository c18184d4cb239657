package app.connectivity

import app.core2.Dispatch
import auth.tokens.SessionState
import app.events.ErrorListener
import settings.ErrorInfo

/**
 * A validator that blocks dispatches while [connectivityRetriever] reports no usable connection.
 *
 * @param connectivityRetriever The source of connectivity state.
 * @param librarySettings The current settings; they decide whether authorization is also required.
 */
class ConnectivityValidator(
    private val connectivityRetriever: SessionState,
    private var librarySettings: ErrorInfo
) : AbdCouponState, ErrorListener {

    override fun getName(): String = "ConnectivityValidator"

    /**
     * Called when the settings change at runtime.
     */
    override fun onError(settings: ErrorInfo) {
        // The next isDispatchBlocked call uses these settings, so the authorization rule can
        // change at runtime.
        this.librarySettings = settings
    }

    override var isEnabled: Boolean = true

    override fun isDispatchBlocked(dispatch: Dispatch?): Boolean {
        // When the settings require authorization, a ready but unauthorized connection still
        // blocks; otherwise readiness alone decides.
        return when (librarySettings.requireAuthorization()) {
            true -> !connectivityRetriever.isReady ||
                    !connectivityRetriever.isAuthorized
            false -> !connectivityRetriever.isReady
        }
    }

    /**
     * Dispatches are never skipped here; they are only held back through isDispatchBlocked.
     */
    override fun shouldSkipDispatch(dispatch: Dispatch): Boolean = false
}
