// Stand-in for the marketing-analytics SDK's MobileCore (not served by any registry here):
// keeps the privacy choice, and the tracked actions and states in memory instead of sending them; after an
// opt-out nothing is kept.
package com.adobe.marketing.mobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobileCore {

    /** One tracked action or state: its name and context data. */
    public static final class Hit {
        public final String name;
        public final Map<String, String> contextData;

        Hit(String name, Map<String, String> contextData) {
            this.name = name;
            this.contextData = contextData == null ? Collections.emptyMap() : new HashMap<>(contextData);
        }
    }

    private static final List<Hit> hits = Collections.synchronizedList(new ArrayList<>());

    private static volatile MobilePrivacyStatus privacyStatus = MobilePrivacyStatus.UNKNOWN;

    private MobileCore() {
    }

    public static void setPrivacyStatus(MobilePrivacyStatus status) {
        privacyStatus = status;
        if (status == MobilePrivacyStatus.OPT_OUT) {
            hits.clear();
        }
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        if (privacyStatus != MobilePrivacyStatus.OPT_OUT) {
            hits.add(new Hit(action, contextData));
        }
    }

    public static void trackState(String state, Map<String, String> contextData) {
        if (privacyStatus != MobilePrivacyStatus.OPT_OUT) {
            hits.add(new Hit(state, contextData));
        }
    }

    /** Ends the lifecycle session of the paused screen; the stand-in keeps no sessions. */
    public static void lifecyclePause() {
    }

}
