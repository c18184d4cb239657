// Stand-in for the marketing-analytics SDK's callback type (not served by any registry here).
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
