package co.talvelin.dvgdi.data.remote.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The chat token of a live class and its expiry times as the server sends them (the HTTP date
 * layout); ChatManager hands the token and the parsed dates to the chat room. The chat URL and
 * room come along from the live-class data.
 */
data class AuthenticationResponse(
    val token: String?,
    val sessionExpirationTime: String? = null,
    val tokenExpirationTime: String? = null,
    val chatUrl: String? = null,
    val chatroomId: String? = null
) {
    val sessionExpirationDate: Date?
        get() = parseTime(sessionExpirationTime)

    val tokenExpirationDate: Date?
        get() = parseTime(tokenExpirationTime)

    // A missing or unreadable time gives null.
    private fun parseTime(time: String?): Date? = try {
        time?.let { SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).parse(it) }
    } catch (e: Exception) {
        null
    }
}
