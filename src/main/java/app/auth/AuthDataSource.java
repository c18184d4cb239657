package app.auth;

import de.belvevel.auth.domain.LoginPrefs;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Keeps the tokens of the logged-in customer.
 */
public interface AuthDataSource {

    /** Moves login data stored by an older app version into the current store. */
    void restoreLoginPrefs();

    /** The stored login, or null when nobody is logged in (in this environment). */
    LoginPrefs getLoginPrefs();

    /** The stored login anew on every change; a store without change notice gives only the current one. */
    default Flow<LoginPrefs> getLoginPrefsFlow() {
        return FlowKt.flowOf(getLoginPrefs());
    }

    /** Stores the login; null removes it. */
    void saveLoginPrefs(LoginPrefs loginPrefs);

    /** Forgets the stored login. */
    default void logout() {
        saveLoginPrefs(null);
    }
}
