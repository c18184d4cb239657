/*
 * Enumerates customer segments, each carrying the hyphenated string returned by getValue; a cached
 * entry list built once from values() serves getEntries.
 */
package app.api3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CustomerSegment {
    /**
     * Declaration order fixes both the ordinals and the order of the entry list.
     */
    ALL_CUSTOMERS("all-customers"),
    EXISTING_CUSTOMERS("existing-customers"),
    NEW_CUSTOMERS("new-customers");

    private static final EnumEntries<CustomerSegment> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    CustomerSegment(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<CustomerSegment> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

}
