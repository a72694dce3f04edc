/*
 * Keeps one process-wide string array, empty at first. The setter stores the caller's array
 * reference itself, so later edits to that array show through.
 */
package co.talvelin.dvgdi.common.objects;

public final class StringArrayHolder {

    public static final StringArrayHolder INSTANCE = new StringArrayHolder();

    public static String[] values = new String[0];

    public static final int defaultCapacity = 8;

    public final String[] getValues() {
        return values;
    }

    public final void setValues(String[] strings) {
        values = strings;
    }
}
