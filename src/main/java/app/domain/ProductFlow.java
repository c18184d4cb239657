package app.domain;

import Kd.b_2;

import org.jetbrains.annotations.NotNull;

public enum ProductFlow {
    PDP,
    REORDER;

    /**
     * Built once from values(), so getEntries returns the same object on every call.
     */
    private static final Kd.a_2 $ENTRIES = b_2.a(values());

    @NotNull
    public static Kd.a_2 getEntries() {
        return $ENTRIES;
    }
}
