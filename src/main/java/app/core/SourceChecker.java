/*
 * Returns a fixed label when the shared static switch is on and the id equals the shared target
 * id, otherwise an empty string.
 */
package app.core;

public final class SourceChecker {
    public static long targetId;
    public static boolean enabled;
    public static final SourceChecker INSTANCE = new SourceChecker();

    private SourceChecker() {
    }

    public final String describe(long id) {
        return (enabled && id == targetId) ? "SEA_GOOGLE_SHOPPING" : "";
    }
}
