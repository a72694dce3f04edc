/*
 * Wraps the address list under the JSON key "list" so it can be parcelled. The layout is a
 * presence marker and, when the list exists, its size. Each element then gets its own marker
 * followed by that Address's own fields. The reader mirrors this layout and delegates each element
 * to Address.CREATOR.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddressData(
        @field:SerializedName("list") var address: ArrayList<Address?>? = null
): Parcelable
{
	companion object CREATOR : Parcelable.Creator<AddressData>
	{
		override fun createFromParcel(parcel: Parcel): AddressData
		{
			var list: ArrayList<Address?>? = null
			// A non-zero marker means the list is present, followed by its size
			if (parcel.readInt() != 0)
			{
				val size = parcel.readInt()
				list = ArrayList(size)
				for (i in 0 until size)
				{
					// Each element has its own marker: 0 gives a null entry, and any other value
					// means an Address's fields follow. For example, [a, null] is written as 1, 2,
					// 1, a's fields, 0.
					list.add(if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel))
				}
			}
			return AddressData(list)
		}
		override fun newArray(size: Int): Array<AddressData?>
		{
			return arrayOfNulls(size)
		}
	}
	
	override fun describeContents(): Int = 0
	
	override fun writeToParcel(outParcel: Parcel, flags: Int)
	{
		// A null list writes a single 0 and reads back as null. An empty list writes 1, 0 and
		// reads back as an empty list.
		if (address != null)
		{
			outParcel.writeInt(1)
			outParcel.writeInt(address!!.size)
			for (i in address!!)
			{
				if (i != null)
				{
					outParcel.writeInt(1)
					i.writeToParcel(outParcel, flags)
				} else
				{
					outParcel.writeInt(0)
				}
			}
		} else
		{
			outParcel.writeInt(0)
		}
	}
}
