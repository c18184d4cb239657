package auth.tokens;

import coroutine.ResumeCallback;

public interface TokenClient {

    /**
     * Both fetch methods take a continuation last and return Object.
     */
    Object fetchToken(String url, String audience, boolean invalidateCache, ResumeCallback continuation);

    Object fetchTokenAsync(String audience, String issuerCert, ResumeCallback continuation);

    void setCallback(TokenCallback callback);
}
