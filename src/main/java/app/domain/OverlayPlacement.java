/*
 * Lists overlay slots: three PDP placements and a reorder overlay, with values cached once as
 * Kotlin EnumEntries.
 */
package app.domain;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum OverlayPlacement {
    PDP_OVERLAY,
    PDP_BANNER,
    PDP_LOGO,
    REORDER_OVERLAY;

    private static final EnumEntries<OverlayPlacement> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<OverlayPlacement> getEntries() {
        return $ENTRIES;
    }
}
