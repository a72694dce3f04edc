/*
 * Pairs each outgoing chat request with an optional callback. The callback is typed by that
 * request and by the entity expected in reply. Each pairing is one of three fixed variants: send,
 * delete or disconnect.
 */
package com.amazonaws.ivs.chat.messaging

import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.entities.DeleteMessageEvent
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent
import com.amazonaws.ivs.chat.messaging.requests.DeleteMessageRequest
import com.amazonaws.ivs.chat.messaging.requests.DisconnectUserRequest
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest

/**
 * Because the class is sealed, a when over these variants inside this module can be exhaustive
 * without an else branch.
 */
internal sealed class RequestHolder {
    class SendMessage(
        val request: SendMessageRequest,
        val callback: RequestCallback<SendMessageRequest, ChatMessage>?
    ) : RequestHolder()
    class DeleteMessage(
        val request: DeleteMessageRequest,
        val callback: RequestCallback<DeleteMessageRequest, DeleteMessageEvent>?
    ) : RequestHolder()
    class DisconnectUser(
        val request: DisconnectUserRequest,
        val callback: RequestCallback<DisconnectUserRequest, DisconnectUserEvent>?
    ) : RequestHolder()
}
