package co.talvelin.dvgdi.data.remote.model

/**
 * A chat message to send: its text and its attributes.
 */
data class ChatMessageRequest(
    val content: String,
    val attributes: MessageAttributes
)
