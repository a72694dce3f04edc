/*
 * Carries a GST verification response whose only content is an error message, and passes it
 * through an Android Parcel. The outer object writes nothing of its own. It hands the parcel
 * straight to its Data, and its parcel constructor rebuilds Data from the same position, so both
 * sides handle a single string.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VerifyGstDTO(
    @SerializedName("data")
    val data: Data
) : BaseDTO(), Parcelable {
    data class Data(
        @SerializedName("error_msg")
        val errorMsg: String = ""
    ) : BaseDTO(), Parcelable {
        /**
         * The !! throws if the parcel holds a null string at this position. writeToParcel below
         * always writes the non-null errorMsg, so a parcel written by this class reads back a
         * value here.
         */
        constructor(parcel: Parcel) : this(parcel.readString()!!) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(errorMsg)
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

    constructor(parcel: Parcel) : this(
        Data(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<VerifyGstDTO> {
        override fun createFromParcel(parcel: Parcel): VerifyGstDTO {
            return VerifyGstDTO(parcel)
        }

        override fun newArray(size: Int): Array<VerifyGstDTO?> {
            return arrayOfNulls(size)
        }
    }

}
