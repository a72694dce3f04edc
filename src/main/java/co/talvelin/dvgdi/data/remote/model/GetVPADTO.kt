/*
 * Wraps a Gson-parsed "data" object that holds a list of Vpa entries, and makes the whole nested
 * tree Parcelable. Each level writes a presence flag before its contents. Each CREATOR must read
 * its fields in exactly that order, so that later reads stay aligned with the parcel.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetVPADTO(

	@SerializedName("data")
	var data: Data? = null
) : BaseDTO(), Parcelable {

	// A leading int flag marks whether the nested data is present
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		data?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, flags)
		} ?: run {
			parcel.writeInt(0)
		}
	}


	companion object CREATOR : Parcelable.Creator<GetVPADTO> {
		override fun createFromParcel(parcel: Parcel): GetVPADTO {
			// Reads the flag written by writeToParcel: 0 yields null data, and any other value
			// lets Data.CREATOR consume the nested fields.
			return GetVPADTO(if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel))
		}

		override fun newArray(size: Int): Array<GetVPADTO?> {
			return arrayOfNulls(size)
		}
	}

	data class Data(

		@SerializedName("vpa")
		var vpa: ArrayList<SaveVPADTO.Data.Vpa>? = null
	) : Parcelable {

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			vpa?.let {
				parcel.writeInt(1)
				// The layout is flag, then count, then items. A two-item list writes 1, 2, item,
				// item; an empty list writes 1, 0; a null list writes only 0.
				parcel.writeInt(it.size)
				it.forEach { item ->
					item.writeToParcel(parcel, flags)
				}
			} ?: run {
				parcel.writeInt(0)
			}
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<Data> {
			override fun createFromParcel(parcel: Parcel): Data {
				val vpaList = if (parcel.readInt() == 0) null else {
					val size = parcel.readInt()
					ArrayList<SaveVPADTO.Data.Vpa>(size).apply {
						repeat(size) {
							// Depends on Vpa.CREATOR reading exactly what each item's
							// writeToParcel wrote, or every following item would be misread.
							add(SaveVPADTO.Data.Vpa.CREATOR.createFromParcel(parcel))
						}
					}
				}
				return Data(vpaList)
			}

			override fun newArray(size: Int): Array<Data?> {
				return arrayOfNulls(size)
			}
		}
	}
}
