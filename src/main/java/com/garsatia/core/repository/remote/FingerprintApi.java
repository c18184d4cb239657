package com.garsatia.core.repository.remote;

import retrofit2.Call;

import com.garsatia.core.model.Events;
import com.garsatia.core.model.MobileReportRequest;
import com.garsatia.core.model.SharedPackages;

public interface FingerprintApi {
    /**
     * Calls sendFingerprint, filling in the arguments whose bit is set in the mask:
     * 2 leaves events null, 4 uses "android" as the platform.
     */
    static Call sendFingerprint$default(FingerprintApi api, String apiKey, Events events, String psUri, int mask, Object handler) {
        // A non-null handler marks a super call, which this default-argument bridge cannot serve.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendFingerprint");
        }
        // The mask's 1 bit is never checked, so apiKey is always passed as given.
        return api.sendFingerprint(apiKey, (mask & 2) != 0 ? null : events, (mask & 4) != 0 ? "android" : psUri);
    }

    Call sendEvents(String apiKey, Events events);

    Call sendFingerprint(String apiKey, Events events, String psUri);

    Call sendMobileReport(String apiKey, MobileReportRequest mobileReportRequest);

    Call sendSharedPackages(String apiKey, SharedPackages sharedPackages);
}
