/*
 * Retrofit endpoint declarations: each call POSTs a body to a path relative to the client's base
 * URL, and the key is sent in the Authorization header. A fingerprint call sends events with a
 * platform query parameter, and the overloads fill in "android" when no platform is given.
 */
package com.garsatia.core.repository.remote;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.garsatia.core.model.Events;
import com.garsatia.core.model.MobileReportRequest;
import com.garsatia.core.model.SharedPackages;

public interface FingerprintApi {
    /**
     * Calls sendFingerprint, filling in the arguments whose bit is set in the mask:
     * 2 leaves events null, 4 uses "android" as the platform.
     */
    static Call<Void> sendFingerprint$default(FingerprintApi api, String apiKey, Events events, String psUri, int mask, Object handler) {
        // A non-null handler would be a super call with defaults, which this path does not
        // support, so it throws.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendFingerprint");
        }
        // For example, mask 6 sets both bits and calls sendFingerprint(apiKey, null, "android");
        // mask 0 passes every argument through unchanged.
        return api.sendFingerprint(apiKey, (mask & 2) != 0 ? null : events, (mask & 4) != 0 ? "android" : psUri);
    }

    @POST("clickstream")
    Call<Void> sendEvents(@Header("Authorization") String apiKey, @Body Events events);

    @POST("fingerprint")
    Call<Void> sendFingerprint(@Header("Authorization") String apiKey, @Body Events events, @Query("platform") String psUri);

    /** sendFingerprint for the "android" platform. */
    default Call<Void> sendFingerprint(String apiKey, Events events) {
        return sendFingerprint(apiKey, events, "android");
    }

    @POST("report")
    Call<Void> sendMobileReport(@Header("Authorization") String apiKey, @Body MobileReportRequest mobileReportRequest);

    @POST("shared-packages")
    Call<Void> sendSharedPackages(@Header("Authorization") String apiKey, @Body SharedPackages sharedPackages);
}
