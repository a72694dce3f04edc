/*
 * Wraps one ComboDTO under the Gson key "data" and writes it to a Parcel by hand. An int flag, 0
 * for null and 1 otherwise, comes before ComboDTO's own parcel form. CREATOR reads the same flag
 * first, so the writer and reader must keep the same order.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ComboDetailsDto(
    @SerializedName("data")
    val data: ComboDTO? = ComboDTO()
) : BaseDTO(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ComboDetailsDto> {

        override fun createFromParcel(parcel: Parcel): ComboDetailsDto {
            return ComboDetailsDto(
                if (parcel.readInt() == 0) null else ComboDTO.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ComboDetailsDto?> {
            return arrayOfNulls(size)
        }
    }
}
