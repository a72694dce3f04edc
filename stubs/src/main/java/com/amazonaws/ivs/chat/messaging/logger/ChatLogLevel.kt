// Stand-in for the Amazon IVS Chat Messaging SDK (com.amazonaws.ivs.chat.messaging.logger): log
// levels in the order ChatRoom compares them (a line is written when the room's level <= its own).
package com.amazonaws.ivs.chat.messaging.logger

enum class ChatLogLevel {
    DEBUG, INFO, ERROR
}
