/*
 * Injects PushNotificationSettingsActivity through its generated component when the activity's
 * context appears. The constructor forwards the navigation type and the boolean args to the
 * bottom-navigation base, then registers a context-available listener that calls inject().
 * inject() resolves the PushNotificationSettingsActivityComponent from this activity and injects
 * the subclass.
 */
package de.belvevel.lib.presentation.ralvatro;

import android.content.Context;

import com.belvevel.base.activities.BaseBottomNavActivity;
import com.belvevel.base.activities.BottomNavType;

import androidx.activity.contextaware.OnContextAvailableListener;

import pushsettings.PushNotificationSettingsActivityComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt generated superclass for {@link PushNotificationSettingsActivity}.
 */
public abstract class PushNotificationSettingsActivityBase extends BaseBottomNavActivity {
  private boolean injected = false;

    PushNotificationSettingsActivityBase(BottomNavType navType, boolean args) {
        super(navType, args);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    @Override
    protected void inject() {
        // Setting the flag first makes inject() idempotent: the listener and any other caller may
        // invoke it, but members are injected only on the first call.
        if (!injected) {
            injected = true;
            ((PushNotificationSettingsActivityComponent) ((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((PushNotificationSettingsActivity)UnsafeCasts.unsafeCast(this));
        }
    }

}
