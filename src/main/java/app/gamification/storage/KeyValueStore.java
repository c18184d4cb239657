/*
 * Contract for storing and reading string values under a key and a type.
 */
package app.gamification.storage;

public interface KeyValueStore {
    void put(String key, String value, String type);

    String get(String key, String type);
}
