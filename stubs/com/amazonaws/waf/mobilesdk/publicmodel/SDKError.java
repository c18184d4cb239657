// Stand-in for the web-application-firewall token SDK's error (not served by any registry here).
package com.amazonaws.waf.mobilesdk.publicmodel;

public final class SDKError {
    private final String value;

    public SDKError(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
