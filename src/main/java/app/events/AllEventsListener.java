/*
 * Implementers must provide every method of all these interfaces, including the suspending
 * handleItem and deliver calls. Because it is also an AppEventListener, such an object can be
 * passed to addListener, while it offers addListener itself as well.
 */
package app.events;

import app.prefs.Preferences;

public interface AllEventsListener
      extends ItemRemovalListener, ItemRequestHandler, ResultCallback, ItemUpdateListener,
      ItemChangeListener, SelectionListener, ErrorListener, ActivityStateListener,
      AppEventListener, TypeSelectionListener, TimerListener, TimestampListener,
      ScreenChangeListener, WeakListenerRegistry, NameChangeListener,
      Preferences.PreferencesListener, ListenerRegistrar
{
   // Combines all event listener interfaces into a single type
}
