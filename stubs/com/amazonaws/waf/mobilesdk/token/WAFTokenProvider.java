// Stand-in for the web-application-firewall token SDK (not served by any registry here). The
// firewall's challenge service can't be reached: no token is issued, and listeners hear why.
package com.amazonaws.waf.mobilesdk.token;

import android.content.Context;
import com.amazonaws.waf.mobilesdk.publicmodel.SDKError;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken;
import java.util.function.BiConsumer;

public final class WAFTokenProvider {
    private final WAFConfiguration configuration;

    public WAFTokenProvider(Context context, WAFConfiguration configuration) {
        this.configuration = configuration;
    }

    public WAFToken getToken() {
        return null;
    }

    public void onTokenReady(BiConsumer<WAFToken, SDKError> callback) {
        callback.accept(null, new SDKError("no token service at " + configuration.getApplicationIntegrationURL()));
    }
}
