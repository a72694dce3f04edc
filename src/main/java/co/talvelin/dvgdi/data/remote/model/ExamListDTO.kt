/*
 * Wraps the exam-name Data from a Gson response and carries it through a Parcel behind a 1/0
 * presence flag.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExamListDTO(
    @SerializedName("data")
    val data: Data? = null
) : BaseDTO(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ExamListDTO> {
        /**
         * After the flag, the exam names are read as a string list and passed straight to the Data
         * constructor.
         */
        override fun createFromParcel(parcel: Parcel): ExamListDTO {
            return ExamListDTO(
                if (parcel.readInt() == 0) null else Data(parcel.createStringArrayList())
            )
        }

        override fun newArray(size: Int): Array<ExamListDTO?> {
            return arrayOfNulls(size)
        }
    }

}
