/*
 * FlagProvider whose isEnabled check returns false for every caller.
 */
package app.di;

public final class DisabledFlagProvider implements FlagProvider {

    @Override
    public boolean isEnabled() {
        return false;
    }
}
