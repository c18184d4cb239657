package login;

import android.webkit.CookieManager;

import java.util.List;

import app.auth.AuthDataSource;
import app.auth.AuthenticationManager;
import app.contextapi.ConfigStore;
import app.melvarel.MelvarelEventTracker;
import app.url.UrlManager;
import de.belvevel.lib.api.model.TokenResponse;

/**
 * Finishes a login: keeps the tokens and the session cookies that the login (native or web) and
 * the cookie bake returned, tells the event client, and undoes a half-done login. getApiKey is the
 * key the native login and registration calls send in x-api-key.
 */
public class LoginManager {

    /** The account API key; the real key is not part of the sources. */
    private static final String API_KEY = "YOUR_ACCOUNT_API_KEY";

    private final AuthenticationManager authenticationManager;
    private final AuthDataSource authDataSource;
    private final ConfigStore contextConfigData;
    private final UrlManager urlManager;
    private final MelvarelEventTracker melvarelEventTracker;

    public LoginManager(AuthenticationManager authenticationManager, AuthDataSource authDataSource,
                        ConfigStore contextConfigData, UrlManager urlManager,
                        MelvarelEventTracker melvarelEventTracker) {
        this.authenticationManager = authenticationManager;
        this.authDataSource = authDataSource;
        this.contextConfigData = contextConfigData;
        this.urlManager = urlManager;
        this.melvarelEventTracker = melvarelEventTracker;
    }

    public String getApiKey() {
        return API_KEY;
    }

    /**
     * Stores each set-cookie header for the shop and the login server (the login check looks for
     * the login server's session cookie there), saves the tokens, then completes the login.
     */
    public void handleLoginTokens(List<String> setCookieHeaders, TokenResponse tokenResponse) {
        CookieManager cookieManager = CookieManager.getInstance();
        String keycloakUrl = contextConfigData.getStaticConfig().getApiUrls().getKeycloak().getApiUrl();
        for (String cookie : setCookieHeaders) {
            cookieManager.setCookie(urlManager.getBaseUrl(), cookie);
            cookieManager.setCookie(keycloakUrl, cookie);
        }
        cookieManager.flush();
        authenticationManager.saveTokenResponse(tokenResponse);
        onLoginComplete();
    }

    public void onLoginComplete() {
        melvarelEventTracker.onCustomerLoggedIn();
    }

    /** Forgets the tokens a failed login step left behind. */
    public void clearAuthentication() {
        authDataSource.saveLoginPrefs(null);
    }

    /** Forgets the tokens and the session cookies of a login that did not finish. */
    public void clearSession() {
        clearAuthentication();
        CookieManager.getInstance().removeSessionCookies(null);
    }
}
