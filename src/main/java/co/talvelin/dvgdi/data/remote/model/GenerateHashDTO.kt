/*
 * Carries an optional hash string parsed by Gson from the "hash" JSON field, and makes it
 * Parcelable by writing and reading back that single nullable string.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GenerateHashDTO(

	@SerializedName("hash")
	val hash: String? = null
) : BaseDTO(), Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(hash)
	}


	companion object CREATOR : Parcelable.Creator<GenerateHashDTO> {
		override fun createFromParcel(parcel: Parcel): GenerateHashDTO {
			// Reads back the one string written by writeToParcel, so a null hash comes back as
			// null.
			return GenerateHashDTO(parcel.readString())
		}

		override fun newArray(size: Int): Array<GenerateHashDTO?> {
			return arrayOfNulls(size)
		}
	}
}
