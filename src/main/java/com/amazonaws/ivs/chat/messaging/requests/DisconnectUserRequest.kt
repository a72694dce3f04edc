/*
 * Describes a request to disconnect one user, with an optional reason and a random request ID for
 * each instance.
 */
package com.amazonaws.ivs.chat.messaging.requests

import java.util.UUID

data class DisconnectUserRequest @JvmOverloads constructor(
    val userId: String,
    val reason: String? = null,
) {
    internal val action = RequestAction.DISCONNECT_USER
    val requestId = UUID.randomUUID().toString()
}
