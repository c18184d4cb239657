// Stand-in for the marketing SDK's targeting parameters (not served by any registry here).
package com.adobe.marketing.mobile.target;

public final class TargetParameters {
}
