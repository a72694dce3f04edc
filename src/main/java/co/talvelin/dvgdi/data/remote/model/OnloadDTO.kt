/*
 * Holds a JSON response made of a nested data block, a message, a request id, a response code and
 * a success flag, with Gson mapping each JSON key through SerializedName, and lets the whole tree
 * be written to and rebuilt from an Android Parcel by hand. Each nullable non-string field is
 * written as an int marker (0 for null, 1 for present) followed by its value. Strings need no
 * marker because Parcel records null strings itself. OnloadDTO writes Data inline, and Data writes
 * its list elements and RewardConfig inline, so each CREATOR must read fields in exactly the order
 * its writeToParcel wrote them.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OnloadDTO(

    @SerializedName("data")
    val data: Data? = Data(),

    @SerializedName("message")
    val message: String? = "",

    @SerializedName("request_id")
    val requestId: String? = "",

    @SerializedName("response_code")
    val responseCode: Int? = 0,

    @SerializedName("success")
    val success: Boolean? = false
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Marker 0 means no Data follows; marker 1 means Data's own fields follow immediately in
        // the same parcel.
        if (data == null) parcel.writeInt(0)
        else { parcel.writeInt(1); data.writeToParcel(parcel, flags) }
        // Parcel stores a null string distinctly, so message and requestId round-trip null without
        // a separate marker.
        parcel.writeString(message)
        parcel.writeString(requestId)
        if (responseCode == null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeInt(responseCode) }
        if (success == null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeInt(if (success) 1 else 0) }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OnloadDTO> = object : Parcelable.Creator<OnloadDTO> {
            override fun createFromParcel(parcel: Parcel): OnloadDTO {
                // Kotlin evaluates arguments left to right, so these reads follow the write order:
                // Data marker and payload, message, requestId, code marker and value, flag marker
                // and value.
                return OnloadDTO(
                    if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
                    parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            // Slots start as null and are filled by the caller.
            override fun newArray(size: Int) = Array<OnloadDTO?>(size, {null})

        }
    }

    data class Data(
        @SerializedName("ANDROID_FORCE_UPDATE")
        val androidForceUpdate: String? = "",

        @SerializedName("ANDROID_SOFT_UPDATE")
        val androidSoftUpdate: String? = "",

        @SerializedName("FRONTEND_STREAMING_CONFIG")
        val videoResolution: List<VideoResolution>? = emptyList(),

        @SerializedName("DEFAULT_BITRATE")
        val defaultBitrate: Int? = 0,

        @SerializedName("REWARDS_CONFIG")
        val rewardConfig: RewardConfig? = null,

        @SerializedName("ENTITY_SHARE_MESSAGE")
        val entityShareMsg: String? = ""

    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Strings come first here, so the reader in CREATOR starts with two readString calls.
            parcel.writeString(androidForceUpdate)
            parcel.writeString(androidSoftUpdate)
            if (videoResolution == null) parcel.writeInt(0)
            else {
                // After the presence marker, the element count is written so the reader knows how
                // many elements to read. An empty list writes 1,0 and comes back as an empty list,
                // not as null.
                parcel.writeInt(1); parcel.writeInt(videoResolution.size)
                // Elements carry no per-element null marker. The list's element type is non-null,
                // so each element writes itself directly.
                videoResolution.forEach { it.writeToParcel(parcel, flags) }
            }
            if (defaultBitrate == null) parcel.writeInt(0)
            else { parcel.writeInt(1); parcel.writeInt(defaultBitrate) }

            // rewardConfig defaults to null, which writes a lone 0; otherwise its fields follow
            // inline.
            if (rewardConfig == null) parcel.writeInt(0)
            else { parcel.writeInt(1); rewardConfig.writeToParcel(parcel, flags) }

            // Written last, so it must stay the last read in CREATOR.
            parcel.writeString(entityShareMsg)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
                override fun createFromParcel(parcel: Parcel): Data {
                    return Data(
                        parcel.readString(), parcel.readString(),
                        if (parcel.readInt() == 0) null else {
                            // For example, markers 1 then 3 read three VideoResolution entries
                            // back to back, each consuming exactly what its writeToParcel wrote.
                            val count = parcel.readInt()
                            ArrayList<VideoResolution>(count).apply {
                                repeat(count) { this.add(VideoResolution.CREATOR.createFromParcel(parcel)) }
                            }
                        },
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else RewardConfig.CREATOR.createFromParcel(parcel),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int) = Array<Data?>(size, {null})

            }
        }

        data class RewardConfig(
            @SerializedName("rewards_redeem_enabled")
            val rewardsRedeemEnabled: Boolean? = false,

            @SerializedName("sign_up_bonus")
            val signUpBonus: Double? = 0.0,

            @SerializedName("reference_bonus")
            val referenceBonus: Double? = 0.0,

            @SerializedName("earned_max_limit_total")
            val earnedMaxLimitTotal: Double? = 0.0,

            @SerializedName("invitation_message")
            val invitationMessage: String? = ""
        ) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Same marker-then-int scheme as success, so null, false and true stay distinct
                // after a round trip.
                if (rewardsRedeemEnabled == null) parcel.writeInt(0)
                else { parcel.writeInt(1); parcel.writeInt(if (rewardsRedeemEnabled) 1 else 0) }

                // The three amounts use writeDouble after their marker, so the reader must use
                // readDouble at the same positions.
                if (signUpBonus == null) parcel.writeInt(0)
                else { parcel.writeInt(1); parcel.writeDouble(signUpBonus) }

                if (referenceBonus == null) parcel.writeInt(0)
                else { parcel.writeInt(1); parcel.writeDouble(referenceBonus) }

                if (earnedMaxLimitTotal == null) parcel.writeInt(0)
                else { parcel.writeInt(1); parcel.writeDouble(earnedMaxLimitTotal) }

                parcel.writeString(invitationMessage)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<RewardConfig> = object : Parcelable.Creator<RewardConfig> {
                    override fun createFromParcel(parcel: Parcel): RewardConfig {
                        // Reads enabled, signUpBonus, referenceBonus, earnedMaxLimitTotal, then
                        // invitationMessage, matching writeToParcel. Reordering either side shifts
                        // every later value.
                        return RewardConfig(
                            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            if (parcel.readInt() == 0) null else parcel.readDouble(),
                            if (parcel.readInt() == 0) null else parcel.readDouble(),
                            if (parcel.readInt() == 0) null else parcel.readDouble(),
                            parcel.readString()
                        )
                    }

                    // Returns an array of the requested size with every slot null.
                    override fun newArray(size: Int): Array<RewardConfig?> {
                        return Array<RewardConfig?>(size, {null})
                    }

                }
            }
        }

    }
}
