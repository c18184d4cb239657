/*
 * Declares a string-keyed preference store on top of Storage. Each typed put method reports
 * through a PrefsCallback, and reads return a string, the key list or getAll's map. Registered
 * listeners receive key-set and single-value change events. The nested helper adapts getAll to a
 * signature that takes a Continuation.
 */
package app.prefs;

import app.events.AppEventListener;
import app.storage.Storage;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;

/**
 * Preferences contains methods for accessing preferences.
 */
public interface Preferences extends Storage {

    String getString(String key);

    List getKeys();

    void putString(String key, String value, PrefsCallback prefsCallback);

    void putBoolean(String key, boolean value, PrefsCallback prefsCallback);

    void putDouble(String key, double value, PrefsCallback prefsCallback);

    void putLong(String key, long value, PrefsCallback prefsCallback);

    void putInt(String key, int value, PrefsCallback prefsCallback);

    void putStringArray(String key, String[] value, PrefsCallback prefsCallback);

    void remove(String key);

    Map getAll();

    void registerListener(PreferencesListener preferencesListener);

    interface PreferencesListener extends AppEventListener {

        void onKeysChanged(final Set keys);

        void onValueChanged(final String key, final Object newValue);
    }

    public abstract class PreferencesUtil {

        /**
         * Returns preferences.getAll() directly as the result, so a coroutine caller gets the map
         * without suspending.
         */
        public static Object getAll(Preferences preferences, Continuation continuation) {
            return preferences.getAll();
        }
    }
}
