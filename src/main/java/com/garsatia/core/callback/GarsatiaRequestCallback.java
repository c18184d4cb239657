package com.garsatia.core.callback;

import com.garsatia.core.model.ResponsePayload;

/** Receives the outcome of a request: the payloads that were sent, or the error. */
public abstract class GarsatiaRequestCallback extends GarsatiaCallback<ResponsePayload[]> {
    @Override
    public void success(ResponsePayload[] payloads) {
    }
}
