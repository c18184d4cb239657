package app.contracts;

import org.jetbrains.annotations.NotNull;

/**
 * Has only one constant, and its entries are built from values() once, at class load.
 */
public enum ErrorCode {
    GenericError,
    ;

    @NotNull
    public static Kd.a_2 getEntries() {
        return $ENTRIES;
    }

    private static final Kd.a_2 $ENTRIES = Kd.b_2.a(values());

}
