/*
 * Describes a send-message request with optional string attributes; its random requestId is
 * declared outside the constructor, so equals ignores it.
 */
package com.amazonaws.ivs.chat.messaging.requests

import java.util.UUID

data class SendMessageRequest @JvmOverloads constructor(
    val content: String,
    val attributes: Map<String, String>? = null,
) {
    internal val action = RequestAction.SEND_MESSAGE
    val requestId = UUID.randomUUID().toString()
}
