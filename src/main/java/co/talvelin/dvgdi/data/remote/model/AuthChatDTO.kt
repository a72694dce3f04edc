/*
 * Holds the chat session records that Gson parses from a "data" field, and lets them travel
 * through Android Parcels. The outer writeToParcel and Parcel constructor mirror each other: a
 * presence int, then the count, then each Data written by its own writeToParcel and read back
 * through Data.CREATOR. Data writes its six nullable strings in field order, and its Parcel
 * constructor must read them in that same order.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AuthChatDTO(

    @SerializedName("data")
    val data: List<Data>? = emptyList(),

    ) : BaseDTO(), Parcelable {
    // Presence flag, then the element count, then each element.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            // A 0 flag restores null rather than the empty default list, so null and empty stay
            // distinct after a round trip.
            null
        } else {
            val size = parcel.readInt()
            // Sized from the count written by writeToParcel; a list of 2 reads the int 2 and then
            // calls createFromParcel twice.
            ArrayList<Data>(size).apply {
                repeat(size) {
                    add(Data.CREATOR.createFromParcel(parcel))
                }
            }
        },
    )

    data class Data(
        @SerializedName("domain")
        val domain: String? = "",

        @SerializedName("room_name")
        val roomName: String? = "",

        @SerializedName("token")
        val token: String? = "",

        @SerializedName("token_expiration_time")
        val tokenExpirationTime: String? = null,

        @SerializedName("session_expiration_time")
        val sessionExpirationTime: String? = null,

        @SerializedName("playback_url")
        val playbackUrl: String? = null

    ) : Parcelable {
        // Reads are positional: since all six fields are strings, swapping two reads would
        // silently put the token into roomName, for example.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        // This write order is the contract the Parcel constructor above relies on.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(domain)
            parcel.writeString(roomName)
            parcel.writeString(token)
            parcel.writeString(tokenExpirationTime)
            parcel.writeString(sessionExpirationTime)
            parcel.writeString(playbackUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }


    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                // An empty list writes 1 then 0 and comes back as an empty list, not null.
                dest.writeInt(1)
                dest.writeInt(this.size)
                // Elements carry no presence flag of their own, which fits the non-null element
                // type of List<Data>.
                this.forEach { record -> record.writeToParcel(dest, flags) }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AuthChatDTO> {
        override fun createFromParcel(parcel: Parcel): AuthChatDTO {
            return AuthChatDTO(parcel)
        }

        override fun newArray(size: Int): Array<AuthChatDTO?> {
            return arrayOfNulls(size)
        }
    }


}
