/*
 * Maps a socket delete payload with Gson; its nested data object carries messageReferenceNumber,
 * and absent keys stay null.
 */
package co.talvelin.dvgdi.data.remote.model

import com.google.gson.annotations.SerializedName

data class SocketMessageDeleteDTO(
    @SerializedName("data")
    val `data`: Data? = null
) {
    data class Data(
        @SerializedName("messageReferenceNumber")
        val messageReferenceNumber: String? = null
    )
}
