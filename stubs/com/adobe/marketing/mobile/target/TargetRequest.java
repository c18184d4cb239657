// Stand-in for the marketing SDK's location request (not served by any registry here).
package com.adobe.marketing.mobile.target;

import com.adobe.marketing.mobile.AdobeCallback;

public final class TargetRequest {
    private final String mboxName;
    private final TargetParameters parameters;
    private final String defaultContent;
    private final AdobeCallback<String> contentCallback;

    public TargetRequest(String mboxName, TargetParameters parameters, String defaultContent,
                         AdobeCallback<String> contentCallback) {
        this.mboxName = mboxName;
        this.parameters = parameters;
        this.defaultContent = defaultContent;
        this.contentCallback = contentCallback;
    }

    /** Hands the default content to the request's callback (no targeting server answers). */
    public void deliver() {
        if (contentCallback != null) {
            contentCallback.call(defaultContent);
        }
    }
}
