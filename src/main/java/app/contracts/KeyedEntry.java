/*
 * Contract that pairs a string key with an Environment2 entry.
 */
package app.contracts;

public interface KeyedEntry {

   String getKey();

   Environment2 getEntry();

}
