/*
 * Holds a primary-address flag together with an address list, both mapped by Gson and parcelled
 * for passing between components. The parcel begins with the flag as an int. The list follows in
 * the same layout AddressData uses: a presence marker, a size and a per-element marker before each
 * address's fields. Each element is delegated to Address's own writeToParcel and CREATOR, so their
 * ordering rules apply inside this layout.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddressDetails(
        @field:SerializedName("is_primary_address") val isPrimary: Boolean=false,
        @field:SerializedName("list") val list: ArrayList<Address?>? = null
): Parcelable
{
        companion object CREATOR : Parcelable.Creator<AddressDetails>
        {
                override fun createFromParcel(parcel: Parcel): AddressDetails
                {
                        // The flag is read first because writeToParcel writes it before the list
                        // marker. Reading the list first would misinterpret every following int.
                        val isPrimary = parcel.readInt() != 0
                        var list: ArrayList<Address?>? = null
                        // A non-zero marker means the list is present, followed by its size
                        if (parcel.readInt() != 0) {
                                val size = parcel.readInt()
                                // The size read from the parcel sets the initial capacity. A size
                                // of 0 produces an empty list, which stays distinct from the null
                                // case.
                                list = ArrayList(size)
                                for (i in 0 until size) {
                                        // A 0 marker yields a null entry without consuming any
                                        // Address fields.
                                        list.add(if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel))
                                }
                        }
                        return AddressDetails(isPrimary, list)
                }
                override fun newArray(size: Int): Array<AddressDetails?>
                {
                        return arrayOfNulls(size)
                }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(outParcel: Parcel, flags: Int)
        {
                outParcel.writeInt(if (isPrimary) 1 else 0)
                // Because list is a val, the null check smart-casts it, so the loop needs no
                // non-null assertions.
                if (list != null) {
                        outParcel.writeInt(1)
                        outParcel.writeInt(list.size)
                        for (i in list) {
                                if(i!=null){
                                        outParcel.writeInt(1)
                                        i.writeToParcel(outParcel,flags)
                                }
                                else{
                                        // A null entry writes only its marker, which tells the
                                        // reader to skip createFromParcel for that slot.
                                        outParcel.writeInt(0)

                                }
                        }
                }
                else{
                        outParcel.writeInt(0)
                }

        }
}
