/*
 * Contract for a named holder of one current string value plus key-to-string entries.
 */
package app.prefs;

public interface StringStore {

    void setName(String name);

    String getName();

    void setValue(String value);

    String lookup(String key);

    String getValue();

    void put(String key, String value);
}
