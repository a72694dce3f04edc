/*
 * Lists five kinds of network failure, each carrying a negative integer code from -1 to -5 in
 * declaration order.
 */
package co.talvelin.dvgdi.common.helpers;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NetworkError2 {
    SocketTimeOut(-1),
    UnknownHost(-2),
    SocketClosed(-3),
    StreamReset(-4),
    SslPinVerificationFail(-5);

    /**
     * Built once from values(), so getEntries returns the constants in declaration order without
     * allocating a new array per call.
     */
    private static final EnumEntries<NetworkError2> $ENTRIES= EnumEntriesKt.enumEntries(values());


    public final int getCode() {
        return this.code;
    }

    @NotNull
    public static EnumEntries<NetworkError2> getEntries() {
        return $ENTRIES;
    }

    private final int code;

    private NetworkError2(int code) {
        this.code = code;
    }

}
