/*
 * Holds one chat message decoded by kotlinx.serialization. timeStamp and viewType are Transient,
 * so they are set locally when the object is built. viewType starts as STICKER when the attributes
 * say STICKER and as SENDER otherwise, and setNewViewType can replace it later.
 */
package co.talvelin.dvgdi.data.remote.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.util.Date

@Serializable
data class ChatMessageResponse(
    val type: String = "MESSAGE",
    val id: String = "",
    val requestId: String = "",
    val attributes: MessageAttributes? = null,
    var content: String = "",
    var sender: Sender? = null,
    val sendTime: String? = null,
    val replyData: ReplyData? = null,
    @Transient val timeStamp: Long = Date().time,
    @Transient var viewType: MessageViewType =
        if (attributes?.messageType == "STICKER") MessageViewType.STICKER else MessageViewType.SENDER,
) {
    // A message counts as expired 20 seconds after it was created locally.
    fun isExpired(): Boolean {
        val time = Date().time
        // A decoded message gets its timeStamp when it is decoded, so expiry counts from arrival
        // and not from sendTime.
        return time - timeStamp > 20000
    }

    fun setNewViewType(viewType: MessageViewType) {
        this.viewType = viewType
    }
}
