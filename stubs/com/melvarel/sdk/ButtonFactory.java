// Stand-in for the push-messaging SDK's in-app button handler (ButtonFactory): a deep-link button opens its link, every click is reported to the observers.
package com.melvarel.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

class ButtonFactory {
    void onButtonClick(Context context, SMNotificationButton button, InternalInAppMessage message) {
        SMManager.getInstance().getObserverManager().getClickedButtonEvent().postValue(button);
        if (button.action == SMLinkAction.deeplink && button.value != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(button.value));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
