// Stand-in for the push-messaging SDK's observable event (LiveEvent): a MutableLiveData observed for the owner's lifetime.
package com.melvarel.sdk;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

class LiveEvent<T> extends MutableLiveData<T> {
    void observe(LifecycleOwner owner, Observer<? super T> observer, boolean mustReceiveEventsWhenInactive) {
        if (mustReceiveEventsWhenInactive) {
            observeForever(observer);
        } else {
            observe(owner, observer);
        }
    }
}
