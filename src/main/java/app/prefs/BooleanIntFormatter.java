/*
 * Writes a Boolean as "1" or "0". Non-Boolean input throws ClassCastException, and null throws
 * NullPointerException.
 */
package app.prefs;

final class BooleanIntFormatter implements ValueFormatter {

    @Override
    public String format(Object value) {
        return formatBoolean(((Boolean) value).booleanValue());
    }

    public String formatBoolean(boolean z) {
        return String.valueOf(z ? 1 : 0);
    }
}
