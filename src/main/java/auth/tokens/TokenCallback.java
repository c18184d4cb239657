/*
 * Receives the outcome of a token request: either a failure message, or a status code with an
 * error.
 */
package auth.tokens;

public interface TokenCallback {
    void onFailure(String error);

    void onResponse(int statusCode, String error);
}
