// Stand-in for the push-messaging SDK's receiver of simple notification-button taps: reports the clicked button to the observers.
package com.melvarel.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SMNotificationButtonActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SMManager.getInstance().getObserverManager().getClickedButtonEvent().postValue(intent.getStringExtra("buttonId"));
    }
}
