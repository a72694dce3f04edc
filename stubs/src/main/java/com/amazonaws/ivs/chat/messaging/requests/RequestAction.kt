// Stand-in for the Amazon IVS Chat Messaging SDK (com.amazonaws.ivs.chat.messaging.requests): the
// "Action" of each request frame sent to the chat room.
package com.amazonaws.ivs.chat.messaging.requests

internal enum class RequestAction {
    SEND_MESSAGE, DELETE_MESSAGE, DISCONNECT_USER
}
