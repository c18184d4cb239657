/*
 * Empty marker that the event listener interfaces extend, which ties them to
 * java.util.EventListener.
 */
package app.events;

import java.util.EventListener;

public interface AppEventListener extends EventListener {
}
