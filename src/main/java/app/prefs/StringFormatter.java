/*
 * Formats any value with String.valueOf, so null yields the text "null".
 */
package app.prefs;

final class StringFormatter implements ValueFormatter {

    @Override
    public String format(Object value) {
        return String.valueOf(value);
    }
}
