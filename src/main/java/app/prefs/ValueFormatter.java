/*
 * Turns an arbitrary object into its string form.
 */
package app.prefs;

public interface ValueFormatter {

    String format(Object obj);
}
