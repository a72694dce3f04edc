/*
 * Models a Gson response whose "data" object holds a "list" of ComboDTO. The inner Data class is
 * written to a Parcel by hand, and its CREATOR rebuilds the list as an ArrayList.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ComboListDTO(
    @SerializedName("data")
    val data: Data? = null
) : BaseDTO(), Parcelable {
    data class Data(
        @SerializedName("list")
        val list: List<ComboDTO>? = listOf()
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The layout is a flag, then a count, then the elements. For example, two combos write
            // 1, 2, combo, combo, and null writes only 0.
            if (list == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                list.forEach { it.writeToParcel(parcel, flags) }
            }
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    if (parcel.readInt() == 0) null
                    else arrayListOf<ComboDTO>().apply {
                        // The reader takes the count and then that many ComboDTO. An empty list is
                        // written as 1, 0, so it comes back empty rather than null.
                        repeat(parcel.readInt()) {
                            add(ComboDTO.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
        }
    }
}
