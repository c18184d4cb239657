/*
 * Enum with the single constant GenericError. Its entries are also offered as a Kotlin EnumEntries
 * list, built once from values() when the class loads.
 */
package app.contracts;

import org.jetbrains.annotations.NotNull;

public enum ErrorCode {
    GenericError,
    ;

    @NotNull
    public static kotlin.enums.EnumEntries<ErrorCode> getEntries() {
        return $ENTRIES;
    }

    private static final kotlin.enums.EnumEntries<ErrorCode> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

}
