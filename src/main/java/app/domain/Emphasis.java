/*
 * Two-level emphasis, Neutral or Primary, exposing its values as a Kotlin EnumEntries list built
 * once.
 */
package app.domain;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum Emphasis {
    Neutral,
    Primary;

    private static final EnumEntries<Emphasis> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Emphasis> getEntries() {
        return $ENTRIES;
    }
}
