/*
 * A coroutine-style sync contract: syncDeviceIds takes a Continuation and returns Object, and
 * isSyncEnabled reports whether syncing is on.
 */
package com.garsatia.core.repository.services;

import kotlin.coroutines.Continuation;

import android.content.Context;

import java.util.List;

public interface DeviceIdSyncService {
    Object syncDeviceIds(
        Context context, 
        List targetProviders, 
        Long sessionTimestamp, 
        Continuation completion
    );

    boolean isSyncEnabled();
}
