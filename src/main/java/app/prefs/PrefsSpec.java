/*
 * Pairs a ValueFormatter that turns values into text with a ValueReader that reads by key.
 */
package app.prefs;

public interface PrefsSpec {

    ValueFormatter getFormatter();

    ValueReader getCodec();
}
