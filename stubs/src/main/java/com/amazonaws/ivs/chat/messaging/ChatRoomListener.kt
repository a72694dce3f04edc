// Stand-in for the Amazon IVS Chat Messaging SDK (com.amazonaws.ivs.chat.messaging): the room
// listener, with the callbacks ChatRoom makes.
package com.amazonaws.ivs.chat.messaging

import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.entities.DeleteMessageEvent
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent

interface ChatRoomListener {
    fun onConnecting(room: ChatRoom) {}
    fun onConnected(room: ChatRoom) {}
    fun onDisconnected(room: ChatRoom, reason: DisconnectReason) {}
    fun onMessageReceived(room: ChatRoom, message: ChatMessage) {}
    fun onEventReceived(room: ChatRoom, event: ChatEvent) {}
    fun onMessageDeleted(room: ChatRoom, event: DeleteMessageEvent) {}
    fun onUserDisconnected(room: ChatRoom, event: DisconnectUserEvent) {}
}
