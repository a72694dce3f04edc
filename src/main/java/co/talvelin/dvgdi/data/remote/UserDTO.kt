/*
 * Holds a user API response that Gson fills from JSON keys, with nested user details and an
 * optional sign-up bonus popup, and copies it through an Android Parcel by hand. Each nullable
 * non-string value is written as a 0/1 presence int, followed by the value only when the int is 1.
 * Strings go straight through writeString, which carries null itself. Each CREATOR reads fields in
 * exactly the order writeToParcel writes them, so any added or reordered field must change both
 * sides together.
 */
package co.talvelin.dvgdi.data.remote

import android.os.Parcel
import android.os.Parcelable
import co.talvelin.dvgdi.data.remote.model.UserDetailDTO
import com.google.gson.annotations.SerializedName

/**
 * Every property stays nullable because an explicit JSON null replaces the Kotlin default value.
 */
data class UserDTO(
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
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null data writes a single 0 and nothing more, so the reader must see that 0 and skip
        // the nested read.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        parcel.writeString(requestId)
        if (responseCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(responseCode)
        }
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean takes two ints: true writes 1,1, false writes 1,0 and null writes just
            // 0.
            parcel.writeInt(if (success) 1 else 0)
        }
    }

    data class Data(
        @SerializedName("user_details")
        val userDetails: UserDetailDTO? = UserDetailDTO(),
        @SerializedName("sign_up_bonus_popup")
        val signUpBonusPopup: SignUpBonusPopup? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Uses the same presence-int scheme as the outer class, so nested objects decode in
            // the same place in the stream.
            if (userDetails == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                userDetails.writeToParcel(parcel, flags)
            }
            if (signUpBonusPopup == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                signUpBonusPopup.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    if (parcel.readInt() == 0) null else UserDetailDTO.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) SignUpBonusPopup.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        class SignUpBonusPopup(
            @SerializedName("title")
            val title: String? = "",
            @SerializedName("desc")
            val description: String? = ""
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // No presence int is needed here because writeString records a null string
                // directly.
                parcel.writeString(title)
                parcel.writeString(description)
            }

            companion object CREATOR : Parcelable.Creator<SignUpBonusPopup> {

                override fun createFromParcel(parcel: Parcel): SignUpBonusPopup {
                    return SignUpBonusPopup(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<SignUpBonusPopup?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UserDTO> {
        override fun createFromParcel(parcel: Parcel): UserDTO {
            // Kotlin evaluates arguments left to right, so these reads consume the parcel in the
            // same sequence writeToParcel filled it.
            return UserDTO(
                if (parcel.readInt() == 0) null else Data.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserDTO?> {
            return arrayOfNulls(size)
        }
    }
}
