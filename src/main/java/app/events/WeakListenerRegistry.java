package app.events;

import java.lang.ref.WeakReference;

/**
 * Listeners come in wrapped in a WeakReference and keyed by a string identifier.
 */
public interface WeakListenerRegistry extends AppEventListener {
   /**
    * Register a listener with a specific identifier.
    * @param identifier the identifier for the listener
    * @param listener the listener to register
    */
   void register(String identifier, WeakReference listener);
}
