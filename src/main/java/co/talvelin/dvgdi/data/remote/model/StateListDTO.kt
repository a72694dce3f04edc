/*
 * Maps a state-list response into a data holder using Gson's SerializedName keys, and lets its
 * nested Data and State types travel through an Android Parcel. Data writes the list in a flagged,
 * counted layout and reads it back in that same order, handing each element to State.CREATOR.
 * State writes and reads its two strings in a fixed order, so both sides must change together.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * state list response pojo
 */
data class StateListDTO(

    @field:SerializedName("data")
    val data: Data? = null

) : BaseDTO(), Parcelable {

    data class Data(

        @field:SerializedName("states")
        val list: List<State>? = listOf()

    ) : Parcelable {

        // a presence flag, then the size, then each state
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) {
                // A zero flag restores a null list, which is not the same as an empty list: an
                // empty list writes flag 1 and size 0 and comes back as an empty ArrayList.
                null
            } else {
                val size = parcel.readInt()
                // The stored count decides how many records are read, so size 2 reads exactly two
                // State entries.
                ArrayList<State>(size).apply {
                    repeat(size) { add(State.CREATOR.createFromParcel(parcel)) }
                }
            }
        )

        data class State(

            @field:SerializedName("state_name")
            val stateName: String? = "",

            @field:SerializedName("state_reference_number")
            val stateRefNo: String? = ""

        ) : Parcelable {

            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString()
            )

            // The name is written before the reference number, and the Parcel constructor reads
            // them in this order; swapping either side would cross the fields.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(stateName)
                parcel.writeString(stateRefNo)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<State> {
                    override fun createFromParcel(parcel: Parcel): State {
                        return State(parcel)
                    }

                    override fun newArray(size: Int): Array<State?> {
                        return arrayOfNulls(size)
                    }
                }
            }


        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                // Here run returns the Unit from forEach, which is never null, so the elvis branch
                // fires only when list itself is null; two states write 1, 2, then the name and
                // reference of each.
                list?.run {
                    writeInt(1)
                    writeInt(size)
                    forEach { it.writeToParcel(parcel, flags) }
                } ?: writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Data> {
                override fun createFromParcel(parcel: Parcel): Data {
                    return Data(parcel)
                }

                override fun newArray(size: Int): Array<Data?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }


}
