// Stand-in for the Amazon IVS Chat Messaging SDK (com.amazonaws.ivs.chat.messaging): why a room
// left the CONNECTED state (the reasons ChatRoom sets).
package com.amazonaws.ivs.chat.messaging

enum class DisconnectReason {
    CLIENT_DISCONNECT, SERVER_DISCONNECT, SOCKET_ERROR, FETCH_TOKEN_ERROR
}
