/*
 * Distinguishes the PDP and REORDER flows, caching its values once as a Kotlin EnumEntries list.
 */
package app.domain;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum ProductFlow {
    PDP,
    REORDER;

    private static final EnumEntries<ProductFlow> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ProductFlow> getEntries() {
        return $ENTRIES;
    }
}
