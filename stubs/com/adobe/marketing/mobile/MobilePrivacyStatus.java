// Stand-in for the marketing-analytics SDK's privacy status (not served by any registry here).
package com.adobe.marketing.mobile;

public enum MobilePrivacyStatus {
    OPT_IN,
    OPT_OUT,
    UNKNOWN
}
