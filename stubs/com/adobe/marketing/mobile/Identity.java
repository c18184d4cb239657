// Stand-in for the marketing-analytics SDK's identity extension (not served by any registry here):
// the visitor id is made on this device once per process, as no identity server answers.
package com.adobe.marketing.mobile;

import java.util.UUID;

public final class Identity {

    private static final String experienceCloudId = UUID.randomUUID().toString().replace("-", "");

    private Identity() {
    }

    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        callback.call(experienceCloudId);
    }
}
