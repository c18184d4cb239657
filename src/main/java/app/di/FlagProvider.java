/*
 * Single-method contract answering whether a flag is enabled.
 */
package app.di;

public interface FlagProvider {
    boolean isEnabled();
}
