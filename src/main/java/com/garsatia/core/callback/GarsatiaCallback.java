package com.garsatia.core.callback;

import com.garsatia.core.model.GarsatiaError;

/** Receives the result of an SDK call: its value, or the error that stopped it. */
public abstract class GarsatiaCallback<T> {
    public abstract void success(T result);

    public abstract void failure(GarsatiaError error);
}
