// Stand-in for the web-application-firewall token SDK's token (not served by any registry here).
package com.amazonaws.waf.mobilesdk.publicmodel;

public final class WAFToken {
    private final String value;

    public WAFToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
