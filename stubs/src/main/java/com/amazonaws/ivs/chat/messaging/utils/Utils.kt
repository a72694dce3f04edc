// Stand-in for the Amazon IVS Chat Messaging SDK (com.amazonaws.ivs.chat.messaging.utils): the
// WebSocket address of a room and the lock-assertion switch that ChatRoom reads.
package com.amazonaws.ivs.chat.messaging.utils

/** ChatRoom checks that it holds its own lock where it must when this is on. */
internal var enableAssertions: Boolean = false

/**
 * The WebSocket URL for a ChatRoom's `regionOrUrl`: a ws:// or wss:// URL is used as it is,
 * http(s):// becomes ws(s)://, a bare host (with a dot or a port) gets wss://, and an AWS region
 * name ("us-east-1") gives that region's IVS chat edge host.
 */
internal fun makeWebSocketUrl(url: String): String {
    val value = url.trim()
    return when {
        value.startsWith("ws://", ignoreCase = true) || value.startsWith("wss://", ignoreCase = true) -> value
        value.startsWith("http://", ignoreCase = true) -> "ws://" + value.substring(7)
        value.startsWith("https://", ignoreCase = true) -> "wss://" + value.substring(8)
        value.contains('.') || value.contains(':') -> "wss://$value"
        else -> "wss://edge.ivschat.$value.amazonaws.com"
    }
}
