/*
 * Declares a single check that reports whether a given string is valid.
 */
package validation;

public interface Validator {
    boolean isValid(String text);
}
