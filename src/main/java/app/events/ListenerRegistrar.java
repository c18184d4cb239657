/*
 * Contract for registering an AppEventListener. It does not itself extend AppEventListener.
 */
package app.events;

public interface ListenerRegistrar {
   void addListener(AppEventListener listener);
}
