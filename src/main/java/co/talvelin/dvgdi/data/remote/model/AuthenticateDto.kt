/*
 * Carries the authentication response from Gson (a token, its expiry, user details and an optional
 * sign-up bonus popup) and makes it Parcelable. Each nullable nested object is written as an int
 * flag, 1 for present and 0 for null, followed by that object's own parcel form. Each Parcel
 * constructor reads the flag before deciding whether to call the nested CREATOR. Read order in
 * each constructor must match write order in the matching writeToParcel.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import co.talvelin.dvgdi.data.remote.UserDTO

import com.google.gson.annotations.SerializedName

data class AuthenticateDto(
    @SerializedName("data")
    val data: Data? = Data(),
) : BaseDTO(), Parcelable {

    /**
     * A 0 flag yields null data, not the default Data() that the primary constructor would supply.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)
    )

    data class Data(
        @SerializedName("token")
        val token: String? = "",

        @SerializedName("expiry_time")
        var expireTime: String? = "",

        @SerializedName("user_details")
        val userDetails: UserDetailDTO? = UserDetailDTO(),

        @SerializedName("sign_up_bonus_popup")
        val signUpBonusPopup: UserDTO.Data.SignUpBonusPopup? = null
    ) : Parcelable {

        // Arguments are evaluated left to right, so the two strings, the userDetails flag and
        // body, and then the popup flag and body are consumed in the order writeToParcel emitted
        // them.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else UserDetailDTO.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) UserDTO.Data.SignUpBonusPopup.CREATOR.createFromParcel(parcel) else null
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(token)
            parcel.writeString(expireTime)
            // userDetails is a val, so after this null check it is smart-cast and can call
            // writeToParcel directly.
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

    /**
     * For example, a present Data with no popup writes 1, token, expiry, the user-detail flag and
     * body, then 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AuthenticateDto> {
        override fun createFromParcel(parcel: Parcel): AuthenticateDto {
            return AuthenticateDto(parcel)
        }

        override fun newArray(size: Int): Array<AuthenticateDto?> {
            return arrayOfNulls(size)
        }
    }

}
