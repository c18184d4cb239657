/*
 * Application base that builds its dependency component through a supplier and injects itself
 * before the rest of startup runs. The supplier builds the app component with this application as
 * its context module. generatedComponent reads that component from the component manager. onCreate
 * calls injectIfNeeded first, which casts the component to ApplicationInjector and passes this
 * application to it.
 */
package app.di;

import de.belvevel.lib.BaseApplication;
import de.belvevel.lib.HiltBelvevelApp;

public abstract class HiltBaseApplication extends BaseApplication implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    private boolean injected = false;
    private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(
                    new dagger.hilt.android.internal.managers.ComponentSupplier() {
                        @Override
                        public Object get() {
                            return DaggerAppComponent.builder()
                                    .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(HiltBaseApplication.this))
                                    .build();
                        }
                    });

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so injected fields are already set when the base
        // class's startup code runs.
        injectIfNeeded();
        super.onCreate();
    }

    @Override
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager() {
        return componentManager;
    }

    protected void injectIfNeeded() {
        // The flag makes repeated calls, for example from a subclass and from onCreate, inject
        // only once.
        if (!injected) {
            injected = true;
            ApplicationInjector injector =
                    ((ApplicationInjector) generatedComponent());
            injector.inject((HiltBelvevelApp) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
