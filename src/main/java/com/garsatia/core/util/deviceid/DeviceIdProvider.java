package com.garsatia.core.util.deviceid;

import kotlin.coroutines.Continuation;

import android.content.Context;

import com.garsatia.core.callback.GarsatiaRequestCallback;
import com.garsatia.core.util.permissions.PermissionChecker;
import com.garsatia.core.util.rng.RandomNumbersGenerator;

import java.util.List;

/**
 * Collects, loads and clears device identifiers. Methods that take a Continuation are suspending
 * calls that resume the caller with their outcome.
 */
public interface DeviceIdProvider {
    String getProviderId();

    /**
     * The Boolean and Long parameters are boxed, so callers may pass null.
     */
    Object collectDeviceIds(Context context,
                            RandomNumbersGenerator randomNumbersGenerator, 
                            PermissionChecker permissionChecker, 
                            List targetProviders, 
                            String sessionId, 
                            Boolean blockDeviceId, 
                            Long sessionTimestamp, 
                            Continuation completion);

    Object collectDeviceIdsForSession(Context context, 
                                      String sessionId, 
                                      List targetProviders, 
                                      Boolean blockDeviceId, 
                                      Long sessionTimestamp, 
                                      Continuation completion);

    Object collectDeviceIdsWithCallback(
        Context context, 
        List targetProviders, 
        Boolean blockDeviceId, 
        String sessionId,
        GarsatiaRequestCallback callback,
        Continuation completion
    );

    String getAdvertisingId();

    String getAndroidId();

    String getHardwareId();

    String getSerialNumber();

    String getDeviceId();

    /**
     * Not suspending. It returns the list directly on the calling thread.
     */
    List loadDeviceIds(
        Context context, 
        Boolean blockDeviceId
    );

    String getBuildFingerprint();

    void clearDeviceIds(Context context);

    String getBootId();

    void refreshIds(Context context);
}
