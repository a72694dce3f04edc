/*
 * Holds a reply's message, display name and receiver reference, all nullable, for kotlinx
 * serialization.
 */
package co.talvelin.dvgdi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class ReplyData(
    var replyMessage: String? = null,
    var userDisplayName: String? = null,
    var receiverReferenceNumber: String? = null
)
