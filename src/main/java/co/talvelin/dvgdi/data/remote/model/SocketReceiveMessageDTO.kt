/*
 * Maps a JSON payload onto nested data classes through Gson field names and makes each level
 * Parcelable by hand, so it can be passed between Android components. The wrapper holds an
 * optional Data, and Data holds optional Attributes and Message plus reference strings and a scope
 * list. Each level's writeToParcel writes its fields in a fixed order, and its CREATOR reads them
 * back in that same order. A nullable nested object is written as an int flag (0 when absent, 1
 * when present) followed by its fields. Changing the order on one side only misaligns every later
 * read.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property has a null default, so an instance can be built with no arguments, and a missing
 * "data" key leaves data null.
 */
data class SocketReceiveMessageDTO(
    @SerializedName("data") val data: Data? = null,
) : Parcelable {
    /**
     * The JSON keys are mostly camel case, but "scheduled_timing" uses snake case, so each key
     * must stay exactly as written.
     */
    data class Data(
        @SerializedName("attributes") val attributes: Attributes? = null,
        @SerializedName("entityReferenceNumber") val entityReferenceNumber: String? = null,
        @SerializedName("message") val message: Message? = null,
        @SerializedName("role") val role: String? = null,
        @SerializedName("roomReferenceNumber") val roomReferenceNumber: String? = null,
        @SerializedName("scheduled_timing") val scheduledTiming: String? = null,
        @SerializedName("scope") val scope: List<String>? = null,
        @SerializedName("userReferenceNumber") val userReferenceNumber: String? = null,
    ): Parcelable
    {
        // @Keep stops shrinking tools from removing or renaming this class, which Gson builds by
        // reflection.
        @Keep
        data class Attributes(
            @SerializedName("display_name") val displayName: String? = null,
        ): Parcelable
        {
            // Returns 0 because no file descriptors are written.
            override fun describeContents(): Int {
                return 0
            }

            // Writes only displayName; a null value is written as null and comes back from
            // readString as null.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(this.displayName)
            }

            // Android finds the creator through the companion named CREATOR.
            companion object CREATOR : Parcelable.Creator<Attributes> {
                override fun createFromParcel(parcel: Parcel): Attributes {
                    return Attributes(parcel.readString())
                }

                override fun newArray(size: Int): Array<Attributes?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // dateTime is filled from the JSON key "sendTime", not from a key of its own name.
        @Keep
        data class Message(
            @SerializedName("parentMessageReferenceNumber") val parentMessageReferenceNumber: String? = null,
            @SerializedName("parentMessage") val parentMessage: String? = null,
            @SerializedName("parentUserDisplayName") val parentUserDisplayName: String? = null,
            @SerializedName("receiverReferenceNumber") val receiverReferenceNumber: String? = null,
            @SerializedName("sendTime") val dateTime: String? = null,
            @SerializedName("messageReferenceNumber") val messageReferenceNumber: String? = null,
            @SerializedName("text") val text: String? = null,
        ): Parcelable
        {
            override fun describeContents(): Int {
                return 0
            }

            // These seven writes must stay in the constructor's parameter order, because
            // createFromParcel below reads them back by position.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(this.parentMessageReferenceNumber)
                parcel.writeString(this.parentMessage)
                parcel.writeString(this.parentUserDisplayName)
                parcel.writeString(this.receiverReferenceNumber)
                parcel.writeString(this.dateTime)
                parcel.writeString(this.messageReferenceNumber)
                parcel.writeString(this.text)
            }

            companion object CREATOR : Parcelable.Creator<Message> {
                override fun createFromParcel(parcel: Parcel): Message {
                    // The arguments are positional. For example, the fifth readString fills
                    // dateTime because dateTime was the fifth value written.
                    return Message(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<Message?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Nullable nested parcelables are written as a presence flag followed by their content
            val attributes = this.attributes
            if (attributes == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                attributes.writeToParcel(parcel, flags)
            }
            // entityReferenceNumber comes between the attributes block and the message flag, and
            // the reader follows the same order.
            parcel.writeString(this.entityReferenceNumber)
            val message = this.message
            if (message == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                message.writeToParcel(parcel, flags)
            }
            parcel.writeString(this.role)
            parcel.writeString(this.roomReferenceNumber)
            parcel.writeString(this.scheduledTiming)
            // A null list is written so that createStringArrayList returns null, so a missing
            // scope stays null rather than becoming empty.
            parcel.writeStringList(this.scope)
            parcel.writeString(this.userReferenceNumber)
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // Attributes is tested with == 0 and Message with != 0. Both give the same result
                // because the writer only writes 0 or 1.
                return Data(
                    if (parcel.readInt() == 0) null else Attributes.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() != 0) Message.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uses the same flag scheme as Data. With data null, only a single 0 is written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SocketReceiveMessageDTO> {
        /**
         * Reads the flag first and parses Data only when the flag is non-zero.
         */
        override fun createFromParcel(parcel: Parcel): SocketReceiveMessageDTO {
            return SocketReceiveMessageDTO(
                if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<SocketReceiveMessageDTO?> {
            return arrayOfNulls(size)
        }
    }
}
