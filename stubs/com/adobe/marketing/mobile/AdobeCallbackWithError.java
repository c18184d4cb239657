// Stand-in for the marketing-analytics SDK's callback with an error path (not served by any registry here).
package com.adobe.marketing.mobile;

public interface AdobeCallbackWithError<T> extends AdobeCallback<T> {
    void fail(AdobeError error);
}
