/*
 * Holds a list of pincode lookup records, each with its state and city reference fields mapped
 * from JSON keys, and lets the list and each record travel through an Android Parcel. The outer
 * writeToParcel and Creator share one layout: a presence flag for the list, its size, then for
 * each element a presence flag followed by that record's fields. Data's own writeToParcel and
 * Creator handle those fields in the same fixed order, so any change on the write side must be
 * mirrored on the read side.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PincodeDetailsDTO(val data: ArrayList<Data?>? = null) : BaseDTO(), Parcelable {
    data class Data(@SerializedName("pincode_reference_number")
                    val pincodeRefNumber: String? = null,

                    @SerializedName("pincode")
                    val pinCode: Int? = null,

                    @SerializedName("state_reference_number")
                    val stateRefNumber: String? = null,

                    @SerializedName("state_name")
                    val stateName: String? = null,

                    @SerializedName("city_reference_number")
                    val cityRefNumber: String? = null,

                    @SerializedName("city_name")
                    val cityName: String? = null,

                    @SerializedName("status")
                    val status: String? = null) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(pincodeRefNumber)
            // Presence flag precedes the nullable pin code
            if (pinCode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(pinCode)
            }
            parcel.writeString(stateRefNumber)
            parcel.writeString(stateName)
            parcel.writeString(cityRefNumber)
            parcel.writeString(cityName)
            parcel.writeString(status)
        }

        class Creator : Parcelable.Creator<Data> {
            override fun createFromParcel(source: Parcel): Data {
                // The flag is read first, and the int is read only when the flag is nonzero. A
                // null pin code writes just 0, so reading a value there would shift every string
                // after it.
                return Data(source.readString(),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString())
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = Creator()
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag for the list, then its size, then a presence flag per element
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(data.size)
            for (item in data) {
                if (item == null) {
                    dest.writeInt(0)
                    continue
                }
                dest.writeInt(1)
                item.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<PincodeDetailsDTO> {
        override fun createFromParcel(source: Parcel): PincodeDetailsDTO {
            var list: ArrayList<Data?>? = null
            // A zero flag leaves list null, so null data comes back as null rather than as an
            // empty list.
            if (source.readInt() != 0) {
                val size = source.readInt()
                list = ArrayList(size)
                var i = 0
                // Reads exactly size entries. For example, [rec, null] is written as 1, 2, 1,
                // rec's fields, 0 and is rebuilt in that order with the null kept in place.
                while (i != size) {
                    // Data.CREATOR consumes exactly the fields that Data.writeToParcel wrote,
                    // leaving the parcel positioned at the next element's flag.
                    list.add(if (source.readInt() == 0) null else Data.CREATOR.createFromParcel(source))
                    i++
                }
            }
            return PincodeDetailsDTO(list)
        }

        override fun newArray(size: Int): Array<PincodeDetailsDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PincodeDetailsDTO> = Creator()
    }
}
