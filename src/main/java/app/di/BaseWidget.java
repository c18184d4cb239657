/*
 * Abstract type combining Hilt's service component with the message receiver's injector.
 */
package app.di;

public abstract class BaseWidget implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent, de.belvevel.lib.util.FirebaseMessageReceiver_GeneratedInjector {
}
