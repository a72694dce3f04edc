package co.talvelin.dvgdi.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The unread count of users/notification/count; the read, unread and delete calls of one
 * notification answer with it too.
 */
data class NotificationCountDTO(
    @SerializedName("data")
    val data: Data? = null
) : BaseDTO() {
    data class Data(
        @SerializedName("count")
        val count: Int? = null
    )
}
