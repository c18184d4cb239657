/*
 * Reads a stored value by its string key and returns it as an Object.
 */
package app.prefs;

public interface ValueReader {

    Object read(String key);
}
