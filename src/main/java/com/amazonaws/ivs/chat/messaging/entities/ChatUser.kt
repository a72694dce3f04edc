/*
 * Identifies a chat user by ID, with optional string attributes.
 */
package com.amazonaws.ivs.chat.messaging.entities

data class ChatUser(
    val userId: String,
    val attributes: Map<String, String>? = null,
)
