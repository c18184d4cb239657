/*
 * Reports whether a session is authorized and ready, and supplies its access token.
 */
package auth.tokens;

public interface SessionState {
    boolean isAuthorized();

    boolean isReady();

    String getAccessToken();
}
