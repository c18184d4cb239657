package com.garsatia.core.callback;

import com.garsatia.core.model.Fingerprint;

/** A callback where only failures matter; a fingerprint result may be taken by overriding success. */
public abstract class GarsatiaFailureCallback extends GarsatiaCallback<Fingerprint> {
    @Override
    public void success(Fingerprint fingerprint) {
    }
}
