/*
 * Wraps an optional document URL from a Gson response and makes it Parcelable. The outer writer
 * puts a 1 or 0 flag for whether data is present and then lets Data write its single string.
 * CREATOR reads the flag first and only then builds Data from the same parcel, so both sides must
 * keep that order.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DocumentUrlDto(
    @SerializedName(value = "data")
    val data: Data? = Data()
): BaseDTO(), Parcelable {
    data class Data(
        @SerializedName("document_url")
        val documentUrl: String? = ""
    ): Parcelable{
        /**
         * readString returns null if null was written, so a null URL survives the round trip.
         */
        constructor(
            parcel: Parcel
        ) : this(parcel.readString())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(documentUrl)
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
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DocumentUrlDto> {
        override fun createFromParcel(parcel: Parcel): DocumentUrlDto {
            val intBoolean = parcel.readInt()
            return DocumentUrlDto(
                if (intBoolean == 0) null else Data(parcel)
            )
        }

        override fun newArray(size: Int): Array<DocumentUrlDto?> {
            return arrayOfNulls(size)
        }
    }
}
