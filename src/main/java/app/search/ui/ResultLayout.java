/*
 * Two result layouts, list and grid. getEntries returns a Kotlin EnumEntries list built once from
 * values() during class initialization.
 */
package app.search.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ResultLayout {
    LIST("list"),
    GRID("grid");

    private static final EnumEntries<ResultLayout> $ENTRIES;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    private ResultLayout(String value) {
    }

    @NotNull
    public static EnumEntries<ResultLayout> getEntries() {
        return $ENTRIES;
    }
}
