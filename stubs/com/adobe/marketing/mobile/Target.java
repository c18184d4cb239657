// Stand-in for the marketing SDK's targeting (A/B test) extension (not served by any registry here).
// There is no targeting server: a prefetch finds nothing to cache and each location gets the
// default content its request names; displayed locations are kept in memory.
package com.adobe.marketing.mobile;

import com.adobe.marketing.mobile.target.TargetParameters;
import com.adobe.marketing.mobile.target.TargetPrefetch;
import com.adobe.marketing.mobile.target.TargetRequest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Target {

    private static final List<String> displayedLocations = Collections.synchronizedList(new ArrayList<>());

    private Target() {
    }

    public static void prefetchContent(List<TargetPrefetch> mboxes, TargetParameters parameters,
                                       AdobeCallback<String> callback) {
        if (callback != null) {
            callback.call(null);
        }
    }

    public static void retrieveLocationContent(List<TargetRequest> requests, TargetParameters parameters) {
        for (TargetRequest request : requests) {
            request.deliver();
        }
    }

    public static void locationsDisplayed(List<String> mboxNames, TargetParameters parameters) {
        displayedLocations.addAll(mboxNames);
    }
}
