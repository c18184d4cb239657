/*
 * Single-method contract HiltBaseApplication calls once to inject the application.
 */
package app.di;

import de.belvevel.lib.HiltBelvevelApp;

public interface ApplicationInjector {
    void inject(HiltBelvevelApp app);
}
