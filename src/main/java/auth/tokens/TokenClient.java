/*
 * Fetches tokens through Kotlin coroutine Continuation arguments and accepts a TokenCallback for
 * request outcomes.
 */
package auth.tokens;

import kotlin.coroutines.Continuation;

public interface TokenClient {

    Object fetchToken(String url, String audience, boolean invalidateCache, Continuation continuation);

    Object fetchTokenAsync(String audience, String issuerCert, Continuation continuation);

    void setCallback(TokenCallback callback);
}
