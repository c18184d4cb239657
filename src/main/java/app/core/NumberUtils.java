/*
 * Formats doubles as text without ".0" on whole values, and rounds doubles to a set number of
 * decimal places.
 */
package app.core;

public abstract class NumberUtils {
    public static final String formatNumber(double value) {
        if (value % 1.0d == 0.0d) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    public static final double round(double value, int decimals) {
        double factor = 1.0d;
        for (int i = 0; i < decimals; i++) {
            factor *= 10;
        }
        // Ties round to even: 0.125 at 2 places gives 12.5, rint makes it 12, and the result is
        // 0.12.
        return Math.rint(value * factor) / factor;
    }
}
