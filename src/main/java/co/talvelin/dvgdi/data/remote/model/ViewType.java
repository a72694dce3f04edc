/*
 * Offers two layout directions, HORIZONTAL or VERTICAL; getEntries returns one list built at class
 * load and shared by all callers.
 */
package co.talvelin.dvgdi.data.remote.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ViewType {

    HORIZONTAL,
    VERTICAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private ViewType() {
    }
}
