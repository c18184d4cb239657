// Stand-in for the marketing-analytics SDK's error type (not served by any registry here).
package com.adobe.marketing.mobile;

public final class AdobeError {
    private final String errorName;

    public AdobeError(String errorName) {
        this.errorName = errorName;
    }

    @Override
    public String toString() {
        return errorName;
    }
}
