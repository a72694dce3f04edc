/*
 * Implements ChatLogger at the info, debug and error levels, giving each level its own coloured
 * marker ahead of the message text.
 */
package com.amazonaws.ivs.chat.messaging.logger

// Messages are formatted but not written anywhere.
class SystemLogger(private val tag: String = "IVSChat") : ChatLogger {
    override fun info(message: String) {
        "🟢 $message"
    }
    override fun debug(message: String) {
        "🟤 $message"
    }
    override fun error(message: String, throwable: Throwable?) {
        "🔴 $message"
    }
}
