/*
 * Converts a ChatEvent named aws:DISCONNECT_USER into a typed DisconnectUserEvent, taking the
 * disconnected user's ID and the reason from the event's attributes.
 */
package com.amazonaws.ivs.chat.messaging.entities

import java.util.Date

data class DisconnectUserEvent(
    val id: String,
    val userId: String,     // from attributes["UserId"]
    val reason: String?,   // from attributes["Reason"]
    val sendTime: Date,
    val requestId: String? = null,
    val attributes: Map<String, String>? = null
) {
    companion object {
        const val NAME = "aws:DISCONNECT_USER"

        /**
         * Throws IllegalArgumentException when the event name differs or UserId is absent,
         * including when the attributes map is null; a missing Reason just becomes null.
         */
        fun from(event: ChatEvent): DisconnectUserEvent {
            require(event.eventName == NAME) { "Event `type` should be $NAME" }

            return DisconnectUserEvent(
                id = event.id,
                userId = event.attributes?.get("UserId") ?: throw IllegalArgumentException("Missing 'UserId' attribute"),
                reason = event.attributes?.get("Reason"),
                sendTime = event.sendTime,
                requestId = event.requestId,
                attributes = event.attributes
            )
        }
    }
}
