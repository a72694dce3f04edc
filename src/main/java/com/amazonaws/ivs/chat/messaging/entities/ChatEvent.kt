/*
 * Holds one named chat event with its send time and optional attributes.
 */
package com.amazonaws.ivs.chat.messaging.entities

import java.util.Date

data class ChatEvent(
    val id: String,
    val eventName: String,
    val sendTime: Date,
    val requestId: String? = null,
    val attributes: Map<String, String>? = null
) {
    /**
     * The prefix match ignores case, so "AWS:x" also counts as a system event.
     */
    val isSystemEvent: Boolean
        get() = eventName.startsWith("aws:", ignoreCase = true)
}
