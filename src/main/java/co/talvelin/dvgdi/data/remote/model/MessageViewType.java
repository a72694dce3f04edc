/*
 * Gives each constant a fixed int index from 0 to 4, equal to its ordinal; since the index is
 * stored explicitly, reordering the constants would change ordinal() but not getIndex().
 */
package co.talvelin.dvgdi.data.remote.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MessageViewType {

    SENDER(0),
    STICKER(1),
    GREEN(2),
    RED(3),
    RECIEVER(4);

    private final int index;

    public final int getIndex() {
        return index;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private MessageViewType(int index) {
        this.index = index;
    }
}
