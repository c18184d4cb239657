package app.perf.remote;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

/**
 * Kotlin suspend-style methods: each takes a continuation and returns Object, which may be a
 * suspension marker.
 */
public interface RemoteRequestSender {

    Object sendRequest(String url, int status, String body, String headers, boolean retry, Continuation<? super Unit> continuation);

    Object sendBatch(int count, String requestId, String body, String headers, Continuation<? super Unit> continuation);
}
