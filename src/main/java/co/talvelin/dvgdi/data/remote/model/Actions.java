/*
 * Lists action identifiers; its single constant, SEND_MESSAGE, stores a value string equal to its
 * own name, so getValue() and name() return the same text.
 */
package co.talvelin.dvgdi.data.remote.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Actions {

    SEND_MESSAGE("SEND_MESSAGE");

    @NotNull
    private final String value;

    @NotNull
    public final String getValue() {
        return this.value;
    }

    /**
     * Built once when the enum loads, so getEntries returns this same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private Actions(String value) {
        this.value = value;
    }
}
