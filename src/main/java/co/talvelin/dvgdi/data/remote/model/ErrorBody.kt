/*
 * Holds the fields of an error response body and writes them to a Parcel in a fixed order: two
 * strings, a flagged Int, a flagged Boolean, then two more strings. The nullable numbers get a
 * leading 1/0 presence flag because writeInt has no null form. CREATOR reads everything back in
 * that exact order.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ErrorBody(
        @SerializedName("message")
        var message: String? = "",
        @SerializedName("request_id")
        var requestId: String? = "",
        @SerializedName("response_code")
        var responseCode: Int? = 0,
        @SerializedName("success")
        var success: Boolean? = false,
        @SerializedName("title")
        var title: String? = "",
        @SerializedName("web_link")
        var webLink: String? = ""
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeString(requestId)
        // A responseCode of 404 is written as 1, 404. A null is written as a lone 0 with no value
        // after it.
        if (responseCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(responseCode!!)
        }
        if (success == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as an int: true becomes 1, 1 and false becomes 1, 0.
            dest.writeInt(if (success!!) 1 else 0)
        }
        dest.writeString(title)
        dest.writeString(webLink)
    }

    companion object CREATOR : Parcelable.Creator<ErrorBody> {
        override fun createFromParcel(parcel: Parcel): ErrorBody {
            // Kotlin evaluates arguments left to right, so each flag is read just before its
            // value, in the order they were written.
            return ErrorBody(
                    parcel.readString(),
                    parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ErrorBody?> {
            return arrayOfNulls(size)
        }
    }

}
