package com.amazonaws.ivs.chat.messaging.entities

/**
 * Only requestId may be null; the other three fields are always set.
 */
data class ChatError(
    /**
     * The identifier associated with the error.
     */
    val id: String,
    /**
     * The error code associated with the error.
     */
    val errorCode: Int,
    /**
     * The message for the error.
     */
    val errorMessage: String,
    /**
     * The request ID of the request that resulted in the error.
     */
    val requestId: String?,
)
