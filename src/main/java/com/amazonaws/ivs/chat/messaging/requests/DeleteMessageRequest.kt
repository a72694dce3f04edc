/*
 * Describes a request to delete one message, with an optional reason.
 */
package com.amazonaws.ivs.chat.messaging.requests

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class DeleteMessageRequest @JvmOverloads constructor(
    @SerializedName("Id")
    val messageId: String,
    val reason: String? = null,
) {
    internal val action = RequestAction.DELETE_MESSAGE
    /**
     * It is declared in the class body, not the constructor, so equals ignores it and each copy
     * gets a new UUID.
     */
    val requestId = UUID.randomUUID().toString()
}
