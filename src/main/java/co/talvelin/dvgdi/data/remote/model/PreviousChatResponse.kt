/*
 * Holds the decoded body of a previous-chat response, which Gson fills from JSON by each
 * @SerializedName key rather than by the Kotlin property name. Data carries the message list and a
 * User record, and User nests Attributes. Every property is nullable with a null default, so a key
 * missing from the JSON leaves that property null and every field needs a null check before use.
 */
package co.talvelin.dvgdi.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The status fields sit beside data, and data stays null whenever the JSON has no data key, even
 * if success is set.
 */
data class PreviousChatResponse(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("http_code")
    val httpCode: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("request_id")
    val requestId: String? = null,
    @SerializedName("response_code")
    val responseCode: Int? = null,
    @SerializedName("success")
    val success: Boolean? = null
) {
    /**
     * An empty JSON array gives an empty list, while a missing list key gives null.
     */
    data class Data(
        @SerializedName("list")
        val list: List<ChatData>? = null,
        @SerializedName("user")
        val user: User? = null
    ) {
        /**
         * Every field here, created_at included, is kept as the raw JSON string with no parsing or
         * conversion.
         */
        data class ChatData(
            @SerializedName("created_at")
            val createdAt: String? = null,
            @SerializedName("message")
            val message: String? = null,
            @SerializedName("message_reference_number")
            val messageReferenceNumber: String? = null,
            @SerializedName("parent_message_reference_number")
            val parentMessageReferenceNumber: String? = null,
            @SerializedName("receiver_type")
            val receiverType: String? = null,
            @SerializedName("room_reference_number")
            val roomReferenceNumber: String? = null,
            @SerializedName("sender_display_name")
            val senderDisplayName: String? = null,
            @SerializedName("sender_reference_number")
            val senderReferenceNumber: String? = null,
            @SerializedName("sender_type")
            val senderType: String? = null,
            @SerializedName("sent_by")
            val sentBy: String? = null,
            @SerializedName("parent_message")
            val parentMessage: String? = null,
            @SerializedName("parent_display_name")
            val parentDisplayName: String? = null,
            @SerializedName("receiver_reference_number")
            val receiverReferenceNumber: String? = null
        )

        /**
         * These keys are camelCase, unlike the snake_case keys elsewhere, so the JSON must match
         * names such as durationInMinutes exactly; userRevoked is decoded as an Int, not a
         * Boolean.
         */
        data class User(
            @SerializedName("attributes")
            val attributes: Attributes? = null,
            @SerializedName("durationInMinutes")
            val durationInMinutes: Int? = null,
            @SerializedName("entityReferenceNumber")
            val entityReferenceNumber: String? = null,
            @SerializedName("role")
            val role: String? = null,
            @SerializedName("roomReferenceNumber")
            val roomReferenceNumber: String? = null,
            @SerializedName("roomUserReferenceNumber")
            val roomUserReferenceNumber: String? = null,
            @SerializedName("scope")
            val scope: List<String>? = null,
            @SerializedName("userReferenceNumber")
            val userReferenceNumber: String? = null,
            @SerializedName("userRevoked")
            val userRevoked: Int? = null
        ) {
            // Only display_name is mapped, and Gson ignores any other keys inside attributes.
            data class Attributes(
                @SerializedName("display_name")
                val displayName: String? = null
            )
        }
    }
}
