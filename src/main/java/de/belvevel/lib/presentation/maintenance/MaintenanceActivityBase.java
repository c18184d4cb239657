/*
 * Injects a MaintenanceActivity's dependencies from its Hilt component once the activity's context
 * becomes available. The constructor registers a context-available listener that calls inject. A
 * flag inside inject ensures injectMaintenanceActivity runs only on the first call for each
 * instance.
 */
package de.belvevel.lib.presentation.maintenance;

import android.content.Context;

import app.maintenance.MaintenanceInjector;

import com.belvevel.base.activities.BaseBottomNavActivity;
import com.belvevel.base.activities.BottomNavType;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MaintenanceActivityBase extends BaseBottomNavActivity {
    /**
     * Marks that injection has happened. It is never cleared.
     */
    private boolean injected;

    MaintenanceActivityBase(BottomNavType bottomNavType, boolean isTopNavVisible) {
        super(bottomNavType, isTopNavVisible);
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // ComponentActivity delivers this callback before onCreate, so the injected fields are
        // available during the activity's creation.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                MaintenanceActivityBase.this.inject();
            }
        });
    }

    @Override // com.belvevel.base.activities.BaseBottomNavActivity
    protected void inject() {
        // The flag is set before the component call, so an exception leaves the activity marked
        // and later calls skip it. Both unchecked casts throw unless this is a MaintenanceActivity
        // that holds a component.
        if (!this.injected) {
            this.injected = true;
            ((MaintenanceInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMaintenanceActivity((MaintenanceActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
