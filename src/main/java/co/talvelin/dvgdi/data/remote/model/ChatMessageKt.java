/*
 * Holds the MESSAGE and STICKER event names as compile-time constants that Java inlines into
 * callers.
 */
package co.talvelin.dvgdi.data.remote.model;

import org.jetbrains.annotations.NotNull;

public final class ChatMessageKt {

    @NotNull
    public static final String EVENT_MESSAGE = "MESSAGE";
    @NotNull
    public static final String EVENT_STICKER = "STICKER";
}
