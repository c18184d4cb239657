/*
 * Contract for a keyed collection of items: add, look up, remove, list, count, clear and flush.
 */
package app.prefs;

import java.util.List;
import java.util.Map;

public interface Cache {

    List toList();

    int size();

    void clear();

    void add(Object item);

    Object get(Object key);

    Map getAll();

    void flush();

    void remove(Object key);
}
