// Stand-in for the Amazon IVS Chat Messaging SDK (com.amazonaws.ivs.chat.messaging.logger): where
// a room writes its log lines.
package com.amazonaws.ivs.chat.messaging.logger

interface ChatLogger {
    fun info(message: String)
    fun debug(message: String)
    fun error(message: String, throwable: Throwable?)
}
