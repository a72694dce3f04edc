/*
 * Converts a ChatEvent named aws:DELETE_MESSAGE into a typed DeleteMessageEvent, taking the
 * deleted message's ID and the reason from the event's attributes.
 */
package com.amazonaws.ivs.chat.messaging.entities

import java.util.Date

data class DeleteMessageEvent(
    val id: String,
    val messageId: String,  // from attributes["MessageID"]
    val reason: String?,   // from attributes["Reason"]
    val sendTime: Date,
    val requestId: String? = null,
    val attributes: Map<String, String>? = null
) {
    companion object {
        const val NAME = "aws:DELETE_MESSAGE"

        /**
         * Throws IllegalArgumentException when the event name differs or MessageID is absent,
         * including when the attributes map is null; a missing Reason just becomes null.
         */
        fun from(event: ChatEvent): DeleteMessageEvent {
            require(event.eventName == NAME) { "Event `type` should be $NAME" }

            return DeleteMessageEvent(
                id = event.id,
                messageId = event.attributes?.get("MessageID") ?: throw IllegalArgumentException("Missing 'MessageID' attribute"),
                reason = event.attributes?.get("Reason"),
                sendTime = event.sendTime,
                requestId = event.requestId,
                attributes = event.attributes
            )
        }
    }
}
