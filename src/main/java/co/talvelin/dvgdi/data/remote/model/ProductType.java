/*
 * Enumerates eight product kinds, from COURSE to COMBO, with no extra data; getEntries returns a
 * list of the constants built once when the enum loads.
 */
package co.talvelin.dvgdi.data.remote.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ProductType {

    COURSE,
    TEST_SERIES,
    COURSE_LIST,
    COMBO_LIST,
    TEST_SERIES_LIST,
    BOOK,
    RELATED_PRODUCTS,
    COMBO;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private ProductType() {
    }
}
