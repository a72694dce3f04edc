/*
 * Carries a list of live-class connection records parsed by Gson from JSON, and lets both the
 * wrapper and each record travel through Android Parcels. The outer writeToParcel writes a
 * presence flag, a count, then each record through that record's own writeToParcel. The outer
 * CREATOR reads the same sequence back and hands each element to LiveClassData.CREATOR. A parcel
 * is a flat stream, so every read must match its write in order and type.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveClassUrlDTO (
    @SerializedName("data")
    val data:List<LiveClassData>? = emptyList()
) : BaseDTO(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list is written as a lone 0 flag so the reader can rebuild null, while an empty
        // list writes 1 followed by a size of 0.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count tells the reader how many records follow. For example, two records produce
            // 1, 2, then the fields of each record in turn.
            dest.writeInt(data.size)
            data.forEach {
                // Records are written inline with no per-element marker, so the reader relies only
                // on the count to know where the list ends.
                it.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * The companion is named CREATOR, giving the class the static CREATOR field that the
     * Parcelable contract looks up when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<LiveClassUrlDTO> {
        override fun createFromParcel(parcel: Parcel): LiveClassUrlDTO {
            val data: ArrayList<LiveClassData>?
            if (parcel.readInt() == 0) {
                // A 0 flag restores null, mirroring the write side, rather than producing an empty
                // list.
                data = null
            } else {
                val size = parcel.readInt()
                data = ArrayList(size)
                for (i in 0 until size) {
                    // Each call consumes exactly one record's fields from the shared parcel
                    // position, so records are read back-to-back in write order.
                    data.add(LiveClassData.CREATOR.createFromParcel(parcel))
                }
            }
            return LiveClassUrlDTO(data)
        }

        override fun newArray(size: Int): Array<LiveClassUrlDTO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Holds one session's room, token, chat and playback details. The constructor parameter order
     * is also the order in which createFromParcel passes values, so it must track writeToParcel.
     */
    data class LiveClassData(
        @SerializedName("domain")
        val domain:String? = "",
        @SerializedName("room_name")
        val roomName:String? = "",
        @SerializedName("token")
        val token:String? = "",
        @SerializedName("frontend_url")
        val frontEndUrl:String? = "",
        @SerializedName("time_left")
        val timeLeft:Long? = 0L,
        @SerializedName("playback_url")
        val playBackUrl:String? = null,
        @SerializedName("playback_url_token")
        val playBackUrlToken:String? = null,
        @SerializedName("live_class_url_type")
        val liveClassUrlType:String? = "",
        @SerializedName("class_name")
        val className:String? = null,
        @SerializedName("chat_token")
        val chatToken:String? = "",
        @SerializedName("chat_url")
        val chatUrl:String? = "",
        @SerializedName("chat_room_type")
        val chatRoomType:String? = "",
        @SerializedName("userName")
        val userName:String? = null,
        @SerializedName("userId")
        val userId:String? = null,
        @SerializedName("region")
        val region:String? = null,
        @SerializedName("chat_arn")
        val chatArn:String? = null,
        @SerializedName("token_expiration_time")
        val tokenExpirationTime:String? = null,
        @SerializedName("session_expiration_time")
        val sessionExpirationTime:String? = null
    ) : Parcelable {

        /**
         * Returning 0 declares that the parcel contents hold no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(domain)
            dest.writeString(roomName)
            dest.writeString(token)
            dest.writeString(frontEndUrl)
            // Parcel has no nullable-long writer, so a 0/1 flag precedes timeLeft. The strings
            // need no flag because writeString accepts null.
            if (timeLeft == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(timeLeft)

            }
            dest.writeString(playBackUrl)
            dest.writeString(playBackUrlToken)
            dest.writeString(liveClassUrlType)
            dest.writeString(className)
            dest.writeString(chatToken)
            dest.writeString(chatUrl)
            dest.writeString(chatRoomType)
            dest.writeString(userName)
            dest.writeString(userId)
            dest.writeString(region)
            dest.writeString(chatArn)
            dest.writeString(tokenExpirationTime)
            dest.writeString(sessionExpirationTime)
        }

        companion object CREATOR : Parcelable.Creator<LiveClassData> {
            /**
             * Adding a field requires inserting its read here at the same position it takes in
             * writeToParcel, or every later field shifts.
             */
            override fun createFromParcel(parcel: Parcel): LiveClassData {
                // Fields are read in the order writeToParcel wrote them; timeLeft is preceded by a null flag
                return LiveClassData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            /**
             * Returns an all-null array sized for Parcel to fill when unparceling arrays of
             * records.
             */
            override fun newArray(size: Int): Array<LiveClassData?> {
                return arrayOfNulls(size)
            }

        }
    }
}
