package com.amazonaws.ivs.chat.messaging

import java.util.Date

/**
 * Data class containing information related to the chat room token.
 */
data class ChatToken(
    val token: String,
    val sessionExpirationTime: Date?,
    val tokenExpirationTime: Date?
)
