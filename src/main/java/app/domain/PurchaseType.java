/*
 * Distinguishes an Ixnobex purchase from a ONE_TIME purchase, caching its values once as Kotlin
 * EnumEntries.
 */
package app.domain;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum PurchaseType {
    Ixnobex,
    ONE_TIME;

    private static final EnumEntries<PurchaseType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PurchaseType> getEntries() {
        return $ENTRIES;
    }
}
