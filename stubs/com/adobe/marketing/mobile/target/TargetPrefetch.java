// Stand-in for the marketing SDK's prefetch request (not served by any registry here).
package com.adobe.marketing.mobile.target;

public final class TargetPrefetch {
    private final String mboxName;
    private final TargetParameters parameters;

    public TargetPrefetch(String mboxName, TargetParameters parameters) {
        this.mboxName = mboxName;
        this.parameters = parameters;
    }
}
