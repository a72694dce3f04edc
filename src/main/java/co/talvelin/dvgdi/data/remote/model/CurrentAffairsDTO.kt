/*
 * Holds a Gson-parsed response whose payload is a list of Affair items and lets it travel in a
 * Parcel. The outer object writes its Data with writeParcelable, which records the class so that
 * readParcelable in the secondary constructor can find Data's CREATOR. Data writes a presence
 * flag, a count and then each Affair's own fields, and reads them back in the same order.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class CurrentAffairsDTO(
    @SerializedName(value = "data")
    val data: Data? = null
) : BaseDTO(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<CurrentAffairsDTO> {
        override fun createFromParcel(parcel: Parcel) = CurrentAffairsDTO(parcel)
        override fun newArray(size: Int): Array<CurrentAffairsDTO?> = arrayOfNulls(size)
    }

    /**
     * readParcelable returns null when null was written, so a missing data field round-trips as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Data>(Data::class.java.classLoader)
    )

    data class Data(
        @SerializedName("list")
        val list: List<Affair>? = emptyList()
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {

            // A 0 flag stands for a null list. An empty list writes 1 then 0 and comes back as an
            // empty list, not null.
            if (list == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(list.size)
                for (affair in list) {
                    affair.writeToParcel(dest, flags)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel) = Data(parcel)
            override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
        }

        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) {
                null
            } else {
                // Size followed by each affair written without a type marker
                val size = parcel.readInt()
                val affairs = ArrayList<Affair>(size)
                // With flag 1 and size 2, createFromParcel runs twice, each call reading the
                // fields that one Affair wrote in turn.
                repeat(size) {
                    affairs.add(parcelableCreator<Affair>().createFromParcel(parcel))
                }
                affairs
            }
        )
    }
}
