package app.di;

import de.belvevel.lib.BaseApplication;
import de.belvevel.lib.HiltBelvevelApp;

public abstract class HiltBaseApplication extends BaseApplication implements s9.c_2 {

    private boolean injected = false;
    private final p9.d_2 componentManager =
            new p9.d_2(
                    new p9.f_2() {
                        @Override
                        public Object get() {
                            // The supplier builds the Dagger component with this application as
                            // its context module.
                            return DaggerAppComponent.builder()
                                    .applicationContextModule(new q9.a_2(HiltBaseApplication.this))
                                    .build();
                        }
                    });

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate so injected fields are set when the base class
        // starts.
        injectIfNeeded();
        super.onCreate();
    }

    @Override
    public final p9.d_2 componentManager() {
        return componentManager;
    }

    protected void injectIfNeeded() {
        // The flag makes later calls no-ops, so injection happens once per application instance.
        if (!injected) {
            injected = true;
            ApplicationInjector injector =
                    ((ApplicationInjector) generatedComponent());
            injector.inject((HiltBelvevelApp) s9.e_2.a(this));
        }
    }
}
