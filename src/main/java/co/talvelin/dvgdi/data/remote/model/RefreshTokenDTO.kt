/*
 * Models a refresh-token response with an optional nested token and expiry time, read from JSON
 * through Gson field names and passed between Android components as a Parcelable. The outer type
 * writes a 0 or 1 presence flag before handing off to the nested type. Its Parcel constructor
 * reads that flag first, so writing and reading must keep the same order.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RefreshTokenDTO(
    @SerializedName("data")
    val data: Data? = null
) : BaseDTO(), Parcelable {
    // A leading int flag tells whether data follows
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            // Flag 1 means the Data fields follow, so the Parcel constructor calls Data.CREATOR
            // only when it reads this value.
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RefreshTokenDTO> {

        override fun createFromParcel(parcel: Parcel): RefreshTokenDTO {
            return RefreshTokenDTO(parcel)
        }

        override fun newArray(size: Int): Array<RefreshTokenDTO?> {
            return arrayOfNulls(size)
        }
    }

    data class Data(
        @SerializedName("token")
        val token: String? = "",

        @SerializedName("expiry_time")
        var expireTime: String? = ""
    ) : Parcelable {
        /**
         * Reads token and then expireTime, the same order writeToParcel writes them; changing only
         * one side would swap the two values.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(token)
            parcel.writeString(expireTime)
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
}
