package co.talvelin.dvgdi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The attributes a chat message carries in the room, under the keys ChatManager sends and reads.
 */
@Serializable
data class MessageAttributes(
    @SerialName("message_type")
    val messageType: String = "",
    @SerialName("sticker_src")
    val stickerSource: String = ""
)
